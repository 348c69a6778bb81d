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

/**
 * Ends the level when the duck meets the duck child and tags worms the duck touches.
 */
public class PhysicsListener implements ContactListener {

	private GameScene gameScene;
	private RigABridge rigABridge;
	private AudioManager audioManager;

	public PhysicsListener(RigABridge rigABridge, GameScene gameScene, PhysicsWorld mPhysicsWorld, AudioManager audioManager, TextureManager textureManager) {
		this.gameScene = gameScene;
		this.rigABridge = rigABridge;
		this.audioManager = audioManager;
	}

	@Override
	public void beginContact(Contact contact) {
		final Fixture x1 = contact.getFixtureA();
		final Fixture x2 = contact.getFixtureB();

		Body a1 = x1.getBody();
		Body a2 = x2.getBody();
		// Every body in a contact must carry user data, or toString throws.
		if (a1.getUserData().toString().equalsIgnoreCase("DUCK") && a2.getUserData().toString().equalsIgnoreCase("DUCKCHILD")
				|| a1.getUserData().toString().equalsIgnoreCase("DUCKCHILD") && a2.getUserData().toString().equalsIgnoreCase("DUCK")) {
			if (a1.getUserData().toString().equalsIgnoreCase("DUCK")) {
				a1.setLinearVelocity(0, 0);
			} else {
				a2.setLinearVelocity(0, 0);
			}
			if (audioManager != null) {
				if (Constants.isSoundOn) {
					audioManager.completed.play();
				}
			}
			// The scene is cleared before the status is set and the game over scene (4) is shown,
			// which reads "won".
			gameScene.clearScene();
			Constants.gameStatus = Constants.WON;
			rigABridge.setScene(Constants.GAME_OVER_SCENE);
		}
		if (a1.getUserData().toString().equalsIgnoreCase("DUCK") && a2.getUserData().toString().equalsIgnoreCase("WORM")
				|| a1.getUserData().toString().equalsIgnoreCase("WORM") && a2.getUserData().toString().equalsIgnoreCase("DUCK")) {
			if (a1.getUserData().toString().equalsIgnoreCase("WORM")) {
				// Only tags the worm; the body is not removed here, since the world may not be
				// changed during a contact callback.
				a1.setUserData("WORMDESTROY");
			} else {
				a2.setUserData("WORMDESTROY");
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
