/* Stand-in for the AndEngine Box2D extension class of this name: written from the game's calls only; the physics is JBox2D's. */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import org.anddev.andengine.entity.shape.IShape;

/** Bodies at the shape's turned centre, with its size and rotation, 32 px a metre. */
public class PhysicsFactory {
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IShape pShape,
			final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final PolygonShape box = new PolygonShape();
		// The box uses the shape's unscaled size. AndEngine's factory takes the scaled width and
		// height, so a scaled shape gets a different body here.
		box.setAsBox(pShape.getWidth() * 0.5f / PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT,
				pShape.getHeight() * 0.5f / PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, box);
	}

	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final IShape pShape,
			final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final CircleShape circle = new CircleShape();
		circle.setRadius(pShape.getWidth() * 0.5f / PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, circle);
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final IShape pShape,
			final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef, final Shape pBodyShape) {
		final float[] center = pShape.getSceneCenterCoordinates();
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set(center[0] / PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT,
				center[1] / PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT);
		bodyDef.angle = (float) Math.toRadians(pShape.getRotation());
		final Body body = pPhysicsWorld.createBody(bodyDef);
		pFixtureDef.shape = pBodyShape;
		body.createFixture(pFixtureDef);
		return body;
	}
}
