/*
 * Physics world that limits how far each Box2D step can advance. Runnables and physics connectors
 * still receive the real elapsed time, and only the world step is capped and scaled.
 */
package com.example.physics;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class MaxStepPhysicsWorld extends PhysicsWorld {
	public static final int STEPSPERSECOND_DEFAULT = 60;

	private final float mStepLength;

	public MaxStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity,
			boolean pAllowSleep) {
		super(pGravity, pAllowSleep);
		// Step cap in seconds, e.g. 60 steps per second gives about 0.0167; zero steps per second
		// gives float infinity, so nothing is capped.
		this.mStepLength = 1.0f / pStepsPerSecond;
	}

	public MaxStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity,
			boolean pAllowSleep, int pVelocityIterations,
			int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		this.mStepLength = 1.0f / pStepsPerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mRunnableHandler.onUpdate(pSecondsElapsed);

		float elapsed = pSecondsElapsed;

		if (elapsed >= mStepLength) {
			elapsed = mStepLength;
		}

		// The capped time is divided by 0.55, so the world runs about 1.82 times faster than real
		// time; 1/60 s becomes about 0.0303 s.
		this.mWorld.step(elapsed / 0.55f, this.mVelocityIterations, this.mPositionIterations);

		this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}
}
