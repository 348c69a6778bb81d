/*
 * Box is a touchable sprite whose static physics body is built only when createBody is called, and
 * which deletes itself when touched while the scene's remove mode is on. Removal is queued on the
 * update thread and undoes the scene bookkeeping: object counter, on-screen count, sprite list,
 * dynamic box list and touch area.
 */
package com.example.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.rigabridge.RigABridge;
import com.example.scene.GameScene;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Box extends Sprite {

	private Body boxBody;
	private RigABridge rigABridge;
	private GameScene gameScene;

	public Box(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion, PhysicsWorld physicsWorld,
			GameScene gameScene,RigABridge rigABridge) {
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());

		this.setZIndex(1);
	
		this.rigABridge = rigABridge;
		this.gameScene = gameScene;
		

		// Tag used until createBody runs, which replaces it with the body.
		setUserData("BOX");
		gameScene.registerTouchArea(Box.this);
	}

	/**
	 * Builds a static body from the sprite's bounds and links sprite and body both ways through
	 * user data; the connector keeps the sprite following the body.
	 */
	public void createBody(PhysicsWorld physicsWorld) {

		FixtureDef FIXTURE_DEF = new FixtureDef();

		FIXTURE_DEF.density = 10f;
		FIXTURE_DEF.friction = 5f;
		FIXTURE_DEF.restitution = 0.0f;

		boxBody = PhysicsFactory.createBoxBody(physicsWorld, this,
				BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		boxBody.setUserData("BOX");
		setUserData(boxBody);

		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
				boxBody));

	}

	/**
	 * Returns the same body as getBoxBody; both setters write the one field.
	 */
	public Body getPathLineBody() {
		return boxBody;
	}

	public void setPathLineBody(Body pathLineBody) {
		this.boxBody = pathLineBody;
	}

	public Body getBoxBody() {
		return boxBody;
	}

	public void setBoxBody(Body boxBody) {
		this.boxBody = boxBody;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		boolean result = false;

		if (pSceneTouchEvent.isActionDown()) {
			if (gameScene.isRemoveOn()) {

				// Run on the update thread so the lists and scene change between engine updates,
				// not while touch handling is running.
				rigABridge.runOnUpdateThread(new Runnable() {

					@Override
					public void run() {
						int cnt = gameScene.getObjectCounter();
						cnt -= 1;
						gameScene.setObjectCounter(cnt);
						gameScene.setObjectsLeftText();	
						
						gameScene.getSpriteList().remove(Box.this);
						gameScene.getDynamicBoxes().remove(Box.this);
						gameScene.unregisterTouchArea(Box.this);
						Box.this.detachSelf();
					}
				});

				// True consumes the touch as soon as removal is queued, before it has run.
				result = true;

			}
		}

		return result;
	}

}
