/*
 * Keeps an AndEngine shape in step with a Box2D body on each update, as the stock connector does.
 * It also raises the shape by an extra offset taken from its base height.
 */
package com.example.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.util.MathUtils;

public class CustomPhysicsConnector extends PhysicsConnector {

	/**
	 * Fraction of the shape's full base height that is also subtracted from y; zero gives the
	 * plain connector placement.
	 */
	private float flagDisplacement;

	public CustomPhysicsConnector(final IShape pShape, final Body pBody,
			final boolean pUpdatePosition, final boolean pUpdateRotation,
			float flagDisplacement) {
		super(pShape, pBody, pUpdatePosition, pUpdateRotation);
		this.flagDisplacement = flagDisplacement;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final IShape shape = this.mShape;
		final Body body = this.mBody;

		if (this.mUpdatePosition) {
			final Vector2 position = body.getPosition();
			final float pixelToMeterRatio = this.mPixelToMeterRatio;
			// Meters are scaled to pixels, then half the width is subtracted from x, and half the
			// height plus flagDisplacement times the full height from y; e.g. half height 10 and
			// displacement 0.5 subtract 20 instead of 10.
			shape.setPosition(position.x * pixelToMeterRatio
					- this.mShapeHalfBaseWidth, position.y
					* pixelToMeterRatio
					- (this.mShapeHalfBaseHeight + mShapeHalfBaseHeight
							* flagDisplacement * 2));
		}

		if (this.mUpdateRotation) {
			final float angle = body.getAngle();
			// Box2D gives the angle in radians, while the shape takes degrees.
			shape.setRotation(MathUtils.radToDeg(angle));
		}
	}
}
