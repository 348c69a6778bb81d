/*
 * Duck is the walking character: an animated sprite with a dynamic body loaded from a shape file
 * through BodyManager. It idles until setStartWalkingDuck(true); after that, each frame it pushes
 * itself to the right and switches once to the walking animation. Each frame it also checks for a
 * loss, either falling below the camera or staying nearly still too long. On a loss it plays the
 * fail sound if allowed, clears the scene, records LOST and shows the game over scene.
 */
package com.example.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.common.Constants;
import com.example.manager.AudioManager;
import com.example.manager.BodyManager;
import com.example.rigabridge.RigABridge;
import com.example.scene.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Duck extends AnimatedSprite {
	private GameScene gameScene;
	private RigABridge rigABridge;
	private boolean startWalkingDuck = false;
	private Body duckBody;
	private AudioManager audioManager;
	private boolean isWalking = false;
	private int timeCounter = 0;

	public Duck(float pX, float pY, float pTileWidth, float pTileHeight, TiledTextureRegion pTiledTextureRegion,
			PhysicsWorld physicsWorld, BodyManager bodyManager, GameScene gameScene,
			RigABridge rigABridge, ArrayList<Rectangle> rectList, AudioManager audioManager) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion.deepCopy());

		this.rigABridge = rigABridge;
		this.gameScene = gameScene;
		this.audioManager = audioManager;

		// idle animation: frames 0-31
		long[] frameDurations = new long[] { 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
				50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50 };
		this.animate(frameDurations, 0, 31, true);

		FixtureDef FIXTURE_DEF = new FixtureDef();

		FIXTURE_DEF.density = 1f;
		FIXTURE_DEF.friction = 1f;
		FIXTURE_DEF.restitution = 0.f;
		// Pivot sits a little below the middle of the sprite.
		this.setRotationCenter(this.getWidth() * .5f, this.getHeight() * .57f);

		this.duckBody = bodyManager.createBody(new Vector2(pX, pY), "duck", "game/duck.xml", 0f,
				physicsWorld, FIXTURE_DEF);
		// Forced dynamic whatever type the shape file gives, so gravity and velocity apply.
		this.duckBody.setType(BodyDef.BodyType.DynamicBody);
		duckBody.setUserData("DUCK");
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, duckBody));

		duckBody.setFixedRotation(true);

		// Hidden rectangle the size of the sprite, added to the caller's list alongside the other
		// characters' rectangles.
		Rectangle rectangle = new Rectangle(0, 0, this.getWidth(), this.getHeight());
		this.attachChild(rectangle);
		rectangle.setVisible(false);
		rectList.add(rectangle);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// the duck fell off the screen
		if (this.getY() > Constants.CAMERA_HEIGHT) {
			// audioManager may be null; the sound plays only when it is set and sound is on.
			if (audioManager!=null&&Constants.isSoundOn) {
				audioManager.levelFail.play();
			}
			gameScene.clearScene();
			Constants.gameStatus = Constants.LOST;
			rigABridge.setScene(Constants.GAME_OVER_SCENE);
			this.clearUpdateHandlers();
		}

		if (startWalkingDuck) {

			// the duck is stuck for too many frames
			if (duckBody.getLinearVelocity().x < 0.7f && duckBody.getLinearVelocity().y < 2.0f) {
				timeCounter++;
				if (timeCounter > 500) {
					if (audioManager!=null&&Constants.isSoundOn) {
						audioManager.levelFail.play();
					}
					gameScene.clearScene();
					Constants.gameStatus = Constants.LOST;
					rigABridge.setScene(Constants.GAME_OVER_SCENE);
					this.clearUpdateHandlers();
				}
			} else {
				timeCounter = 0;
			}

			// Sets horizontal speed to 4.5 and keeps vertical speed, unless vertical speed is 1 or
			// more.
			if (duckBody.getLinearVelocity().y < 1) {
				duckBody.setLinearVelocity(new Vector2(4.5f, duckBody.getLinearVelocity().y));
			}

			// isWalking makes the animation switch happen once, so the walking loop is not
			// restarted every frame.
			if (!isWalking) {
				isWalking = true;

				// walking animation: frames 32-63
				long[] frameDurations = new long[] { 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25,
						25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25 };
				this.animate(frameDurations, 32, 63, true);
			}

		}
		// Called last, so sprite animation and the other updates still run after the checks.
		super.onManagedUpdate(pSecondsElapsed);

	}

	public boolean isStartWalkingDuck() {
		return startWalkingDuck;
	}

	public void setStartWalkingDuck(boolean startWalkingDuck) {
		this.startWalkingDuck = startWalkingDuck;
	}

	public Body getDuckBody() {
		return duckBody;
	}

	public void setDuckBody(Body duckBody) {
		this.duckBody = duckBody;
	}

}
