/*
 * Box2D contact listener that acts only when a contact begins, matching the two bodies by their
 * string user data. A DUCK touching a DUCKCHILD stops the duck and plays the completion sound if
 * sound is on. It then clears the game scene, records a win and switches to the game-over scene. A
 * DUCK touching a WORM sets the worm body's user data to WORMDESTROY. The other three callbacks do
 * nothing.
 */
package com.example.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.example.common.Constants;
import com.example.manager.AudioManager;
import com.example.manager.TextureManager;
import com.example.rigabridge.RigABridge;
import com.example.scene.GameScene;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class PhysicsListener implements ContactListener {

	private GameScene gameScene;
	private RigABridge rigABridge;
	private AudioManager audioManager;

	/**
	 * The physics world and texture manager arguments are accepted but not stored.
	 */
	public PhysicsListener(RigABridge rigABridge, GameScene gameScene, PhysicsWorld mPhysicsWorld, AudioManager audioManager, TextureManager textureManager) {
		this.gameScene = gameScene;
		this.rigABridge = rigABridge;
		this.audioManager = audioManager;
	}

	@Override
	public void beginContact(Contact contact) {
		final Fixture fixtureA = contact.getFixtureA();
		final Fixture fixtureB = contact.getFixtureB();

		Body bodyA = fixtureA.getBody();
		Body bodyB = fixtureB.getBody();
		// Both orders are tested because either body can be fixture A; each body needs non-null
		// user data, since toString is called on it.
		if (bodyA.getUserData().toString().equalsIgnoreCase("DUCK") && bodyB.getUserData().toString().equalsIgnoreCase("DUCKCHILD")
				|| bodyA.getUserData().toString().equalsIgnoreCase("DUCKCHILD") && bodyB.getUserData().toString().equalsIgnoreCase("DUCK")) {
			// Only the duck's velocity is zeroed; the child keeps its motion.
			if (bodyA.getUserData().toString().equalsIgnoreCase("DUCK")) {
				bodyA.setLinearVelocity(0, 0);
			} else {
				bodyB.setLinearVelocity(0, 0);
			}
			if (audioManager != null) {
				if (Constants.isSoundOn) {
					audioManager.completed.play();
				}
			}
			// The win status is set before the game-over scene is built, because that scene reads
			// it in its constructor.
			gameScene.clearScene();
			Constants.gameStatus = Constants.WON;
			rigABridge.setScene(Constants.GAME_OVER_SCENE);
		}
		if (bodyA.getUserData().toString().equalsIgnoreCase("DUCK") && bodyB.getUserData().toString().equalsIgnoreCase("WORM")
				|| bodyA.getUserData().toString().equalsIgnoreCase("WORM") && bodyB.getUserData().toString().equalsIgnoreCase("DUCK")) {
			// Matching ignores case, but the new tag is always written in upper case.
			if (bodyA.getUserData().toString().equalsIgnoreCase("WORM")) {
				bodyA.setUserData("WORMDESTROY");
			} else {
				bodyB.setUserData("WORMDESTROY");
			}
		}

	}

	@Override
	public void endContact(Contact contact) {

	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {

	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {

	}

}
