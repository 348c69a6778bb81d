/*
 * Places a fixed pin and makes it removable by touch. The constructor only stores the scene,
 * activity, world and texture. createBody, called once the sprite is placed, builds a static
 * sensor box body and swaps this sprite for a touchable copy that follows the body. A press on the
 * copy in remove mode deletes the body's joints, the link between the pin's two bolts, and the
 * body itself.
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

public class Pin
  extends Sprite
{
	private Body pinBody;
	private Pin touchablePin;
	private GameScene gameScene;
	
	private Bolt bolt1;
	private Bolt bolt2;
	
	private RigABridge rigABridge;
	
	private PhysicsWorld physicsWorld;
	
	private TextureRegion textureRegion;
	
	public Pin(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion,
			PhysicsWorld pPhysicsWorld,	GameScene aGameScene, RigABridge rigABridge) {
		// The sprite gets a deep copy of the region, while the original is kept so createBody can
		// hand it to the touchable copy.
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
		this.gameScene = aGameScene;
		this.textureRegion = pTextureRegion;
		this.rigABridge = rigABridge;
		this.physicsWorld = pPhysicsWorld;
		
		this.setUserData("nothing");
		this.setZIndex(1);
		
	}
	
	
	public void createBody(PhysicsWorld physicsWorld){
		System.out.println("createBody is called");
		FixtureDef FIXTURE_DEF = new FixtureDef();
		FIXTURE_DEF.density = 1f ;
		FIXTURE_DEF.friction = 0.2f;
		FIXTURE_DEF.restitution = 0.0f;
						
		// The body is a static sensor box sized from this sprite, so the pin stays put and
		// overlaps are reported without any collision response.
		this.pinBody = PhysicsFactory.createBoxBody(physicsWorld, this, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		pinBody.setUserData("PATH");
		pinBody.getFixtureList().get(0).setSensor(true);

		this.setUserData(pinBody);
		
		// the touchable copy replaces this sprite in the scene and removes the pin when touched in remove mode
		touchablePin = new Pin(this.getX(), this.getY(), this.getWidth(), this.getHeight(), this.textureRegion,
				physicsWorld, gameScene, rigABridge){
			
			// Inside this anonymous subclass, pinBody, bolt1, bolt2, gameScene and rigABridge name
			// the outer pin's fields, because private fields are not inherited; the copy's own
			// pinBody stays null. Returning true consumes the press, and anything but a press in
			// remove mode returns false.
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.isActionDown() && gameScene.isRemoveOn())
				{
					int cnt = gameScene.getObjectCounter();
					cnt--;
					gameScene.setObjectCounter(cnt);
					gameScene.setObjectsLeftText();
					
					// The counter drops at once, while removal of the connector, joints and body
					// is queued with runOnUpdateThread instead of running in the touch callback.
					rigABridge.runOnUpdateThread(new Runnable() {
					    
						@Override
					    public void run() {
						PhysicsConnector physicsConnector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(touchablePin);
						physicsWorld.unregisterPhysicsConnector(physicsConnector);
					
						System.out.println("size of joints list with pathline : "+pinBody.getJointList().size());
							// Each destroyJoint drops the first edge from the body's joint list,
							// so the loop ends when the list is empty.
							while(pinBody.getJointList().size()>0){
								System.out.println("hello called");
								JointEdge joint = pinBody.getJointList().get(0);
								// The joint also leaves the scene's revolute joint list, so that
								// list holds no destroyed joint.
								gameScene.getRevoluteJointsList().remove(joint.joint);
								physicsWorld.destroyJoint(joint.joint);
							}

				        // The bolts are unlinked only when both were set on the original pin
				        // through setBolt1 and setBolt2.
				        if(bolt1!=null && bolt2!=null){
				        	bolt1.getConnectedBolts().remove(bolt2);
				        	bolt2.getConnectedBolts().remove(bolt1);
				        }
				        gameScene.getBodiesDynamic().remove(pinBody);
						physicsWorld.destroyBody(pinBody);
						gameScene.unregisterTouchArea(touchablePin);
						touchablePin.detachSelf();
						touchablePin.clearUpdateHandlers();	
						
					  }
					});
					
					return true;
				}

				return false;
			}
		};
		
		gameScene.registerTouchArea(touchablePin);
		gameScene.attachChild(touchablePin);
		touchablePin.setUserData("PIN");
		// From here the copy follows the body, and this sprite leaves the scene.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(touchablePin,	pinBody));
		this.detachSelf();
		
	}
		

	@Override
	  protected void onManagedUpdate(float pSecondsElapsed)
	  {
	    super.onManagedUpdate(pSecondsElapsed);
	  }


	public Body getPinBody() {
		return pinBody;
	}


	public void setPinBody(Body pinBody) {
		this.pinBody = pinBody;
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
