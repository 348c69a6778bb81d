/*
 * A sprite that becomes a static box body spanning two bolts and can be removed by touch. The
 * level code sizes and rotates it and then calls createBody. That method builds the body from the
 * sprite's geometry, attaches a touch-enabled copy tied to the body, and detaches the original.
 * Touching the copy while remove mode is on schedules work on the update thread. That work
 * destroys the body's joints and the body, unlinks the two bolts, and removes the copy from the
 * scene.
 */
package com.example.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.JointEdge;
import com.example.rigabridge.RigABridge;
import com.example.scene.GameScene;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class PathLine extends Sprite{

	private Body pathLineBody;
	private GameScene gameScene;
	private PathLine touchablePathLine;
	private TextureRegion textureRegion;
	private RigABridge rigABridge;
	private Bolt bolt1,bolt2;

	public PathLine(final float pX, final float pY, final float pWidth, final float pHeight,final TextureRegion pTextureRegion, final PhysicsWorld physicsWorld,final GameScene gameScene2,final RigABridge rigABridge2,PhysicsWorld physicsWorld2) {

		// Each sprite gets its own copy of the texture region, and the original region is kept so
		// the touchable copy can be built from it.
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
		this.gameScene = gameScene2;
		this.textureRegion = pTextureRegion;
		this.rigABridge = rigABridge2;
		// This is placeholder user data, which createBody replaces with the body.
		setUserData("nothing");
		setZIndex(1);

	}
	public void  createBody(final PhysicsWorld physicsWorld){
		System.out.println("createBody is called");
		final FixtureDef FIXTURE_DEF = new FixtureDef();
		FIXTURE_DEF.density = 1.0f;
		FIXTURE_DEF.friction = 1.0f;
		FIXTURE_DEF.restitution = 0.0f;
		// The body is built from this sprite's current size, position and rotation, so setSize and
		// setRotation must be called first.
		pathLineBody = PhysicsFactory.createBoxBody(physicsWorld, this, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		pathLineBody.setUserData("PATH");
		this.setUserData(pathLineBody);
		
		// touchable copy that stays in the scene; removes the path line when remove mode is on
		touchablePathLine= new PathLine( getX(), getY(),getWidth() , getHeight(), textureRegion, physicsWorld,gameScene,rigABridge,physicsWorld){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if(pSceneTouchEvent.isActionDown() && gameScene.isRemoveOn()){
					int x  =  gameScene.getObjectCounter() -1;
					gameScene.setObjectCounter(x);
					gameScene.setObjectsLeftText();
					// The Box2D changes are deferred to the update thread rather than made inside
					// the touch callback.
					rigABridge.runOnUpdateThread(new Runnable() {

						@Override
						public void run() {
							final PhysicsConnector physicsConnector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(touchablePathLine);
							physicsWorld.unregisterPhysicsConnector(physicsConnector);
							System.out.println("size of joints list with pathline : " + pathLineBody.getJointList().size());
							// The first joint is taken each time until the list is empty.
							while(pathLineBody.getJointList().size() > 0){
								System.out.println("hello called");
								JointEdge jointEdge = pathLineBody.getJointList().get(0);
								// Each joint is also dropped from the scene's revolute joint list,
								// so that list no longer holds it.
								gameScene.getRevoluteJointsList().remove(jointEdge.joint);
								physicsWorld.destroyJoint(jointEdge.joint);

							}
							// Both bolts are needed to unlink the pair, and each level sets them
							// right after createBody.
							if(bolt1!=null && bolt2!=null){
								bolt1.getConnectedBolts().remove(bolt2);
								bolt2.getConnectedBolts().remove(bolt1);
							}

							gameScene.getBodiesDynamic().remove(pathLineBody);
							physicsWorld.destroyBody(pathLineBody);

							gameScene.unregisterTouchArea(touchablePathLine);
							touchablePathLine.detachSelf();
							touchablePathLine.clearUpdateHandlers();
						}
					});

					// Returning true consumes the down event, while any other touch returns false
					// and passes on.
					return true;
				}
				


				return false;


			}

		};
		touchablePathLine.setUserData(pathLineBody);
		gameScene.registerTouchArea(touchablePathLine);
		gameScene.attachChild(touchablePathLine);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(touchablePathLine, pathLineBody));
		// The original sprite leaves the scene. Only the copy stays, and its position is driven by
		// the body through the PhysicsConnector.
		this.detachSelf();


	}
	public Body getPathLineBody() {
		return pathLineBody;
	}
	/**
	 * This returns null until createBody has run.
	 */
	public PathLine getTouchablePathLine() {
		return touchablePathLine;
	}
	public Bolt getBolt1() {
		return bolt1;
	}

	public void setBolt1(Bolt bolt1) {
		this.bolt1 = bolt1;
	}

	public Bolt getBolt2() {
		return bolt2;
	}
	public void setBolt2(Bolt bolt2) {
		this.bolt2 = bolt2;
	}


}
