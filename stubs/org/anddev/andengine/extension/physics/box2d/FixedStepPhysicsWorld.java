/* Stand-in for the AndEngine Box2D extension class of this name: written from the game's calls only; the physics is JBox2D's. */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/** Steps the world in fixed steps of 1/stepsPerSecond s, as many as the time passed holds. */
public class FixedStepPhysicsWorld extends PhysicsWorld {
	private final float mTimeStep;
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep) {
		super(pGravity, pAllowSleep);
		this.mTimeStep = 1.0f / pStepsPerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mRunnableHandler.onUpdate(pSecondsElapsed);
		this.mSecondsElapsedAccumulator += pSecondsElapsed;
		// Steps are not capped per update here, unlike AndEngine, which caps them.
		while (this.mSecondsElapsedAccumulator >= this.mTimeStep) {
			this.mWorld.step(this.mTimeStep, this.mVelocityIterations, this.mPositionIterations);
			this.mSecondsElapsedAccumulator -= this.mTimeStep;
		}
		this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}
}
