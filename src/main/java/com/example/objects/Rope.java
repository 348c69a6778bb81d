/*
 * Measures the distance between the two bolt centers and splits it into links. For each link it
 * creates a sprite, a body and a connector, then joins the links with revolute joints. ropeList
 * and ropeBodies record every link, so a press on a middle link can tear the whole rope down,
 * along with the bolts' record of each other.
 */
package com.example.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.JointEdge;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.example.manager.TextureManager;
import com.example.rigabridge.RigABridge;
import com.example.scene.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;

 /**
  * A rope is a chain of 50-pixel dynamic sensor links hung by revolute joints from bolt2 to bolt1,
  * with a last link taking up the remainder.
  */
 public class Rope {
	 
	/**
	 * This is the pixel length of each full link, and so the distance between consecutive link
	 * positions.
	 */
	private float ropeHeight = 50f;
	/**
	 * ropeList and ropeBodies are parallel lists, in order from bolt2 to bolt1, so index i in both
	 * is the same link; the removal loop relies on this.
	 */
	private ArrayList<Sprite> ropeList = new ArrayList<Sprite>();
	private ArrayList<Body> ropeBodies = new ArrayList<Body>();
	PhysicsWorld physicsWorld;
	
	private RigABridge rigABridge;

	public Rope(float startX,float startY,float endX,float endY,
			PhysicsWorld physicsWorld, final GameScene gameScene, 
			TextureManager textureManager,ArrayList<Bolt> boltList,Bolt bolt1,Bolt bolt2,float angle,RigABridge rigABridge) {

		this.physicsWorld = physicsWorld;
		this.rigABridge = rigABridge;
		
		float X1=0f,X2=0f,Y1=0f,Y2=0f;
		float distance=0f;
		float exactLinkCount=0f,noOfLinks=0f,diff=0f,lastLinkHeight=0f;
		float  ropeAngle = 0;
		Sprite lastRopeRect = null;
		
		// These are the centers of the two bolts, taken from each sprite's position plus half its
		// size.
		X1 = bolt1.getX() + bolt1.getWidth()/2;
		Y1 = bolt1.getY() + bolt1.getHeight()/2;
		X2 = bolt2.getX() + bolt2.getWidth()/2;
		Y2 = bolt2.getY() + bolt2.getHeight()/2;
		
		distance = (float) Math.sqrt((X2 - X1)*(X2 - X1) + (Y2 - Y1)*(Y2 - Y1) );
		System.out.println("distance is : "+distance);
		// Worked example: a distance of 175 gives exactLinkCount 3.5, three full links and a last
		// link of 25 pixels. For an exact multiple, such as 150, the last link is a full one after two
		// links.
		exactLinkCount = distance / ropeHeight;
		noOfLinks = (float) Math.floor(exactLinkCount);
		diff = exactLinkCount - noOfLinks;
		// A remainder under one pixel would make a last link less than a pixel long, so one full
		// link is folded into the last link instead.
		if (diff * ropeHeight < 1) {
			noOfLinks--;
			diff++;
		}
		lastLinkHeight = diff * ropeHeight;
		
		float dx = X1 - X2;
		float dy = Y1 - Y2;

		// Rope direction in degrees from bolt2 to bolt1, the way the links are laid; every link uses
		// this rotation. The passed angle argument is only printed.
		ropeAngle = (float) (Math.atan2(dy,dx) * 180 / Math.PI);
		System.out.println("angle is : "+ropeAngle);
		System.out.println("angle is : "+angle);
		System.out.println("exactLinkCount : "+exactLinkCount);
		System.out.println("noOfLinks : "+noOfLinks);
		System.out.println("diff : "+diff);
		System.out.println("LastLinkHeight : "+lastLinkHeight);

		Body currentBody = null;
		Body previousBody = null;
		
		FixtureDef FIXTURE_DEF = new FixtureDef();
		FIXTURE_DEF.density = .5f ;
		FIXTURE_DEF.friction = 0.1f;
		FIXTURE_DEF.restitution = 0.1f;
		
		// The first link starts at bolt2's center, and it gets no touch handler; neither does the
		// last link.
		Sprite ropeRect = new Sprite(bolt2.getX()+bolt2.getWidth()/2, bolt2.getY()+ bolt2.getHeight()/2, 10, ropeHeight,
				textureManager.ropeTextureRegion.deepCopy());
		ropeRect.setRotation(ropeAngle);
		gameScene.attachChild(ropeRect);
		ropeList.add(ropeRect);
		currentBody = PhysicsFactory.createBoxBody(physicsWorld, ropeRect,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		currentBody.getFixtureList().get(0).setSensor(true);
 	    currentBody.setBullet(true); 			
		currentBody.setUserData("ropeSegment");
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(ropeRect,currentBody));
		ropeBodies.add(currentBody);

		RevoluteJointDef revoluteJointDef = new RevoluteJointDef();

		revoluteJointDef.collideConnected = false;
		// initialize computes anchors from bolt2's world center, but the two set calls below
		// overwrite them, joining bolt2's center to the first link's end at minus half its height.
		// Dividing by 32 turns pixels into meters, so a 50-pixel link gives an anchor 0.78125 m
		// from its center.
		revoluteJointDef.initialize(bolt2.getBoltBody(),
				currentBody, bolt2.getBoltBody().getWorldCenter());

		revoluteJointDef.localAnchorA.set(0, 0);
		revoluteJointDef.localAnchorB.set(0, -((ropeRect.getHeight() / 2)/32));
		revoluteJointDef.enableMotor = false;
		revoluteJointDef.motorSpeed = 0;
		revoluteJointDef.enableLimit = false;
		

		physicsWorld.createJoint(revoluteJointDef);

		
		//create next rope rect
		float X = (float) (ropeRect.getX() + ropeRect.getHeight()*Math.cos(Math.toRadians(ropeRect.getRotation())));
		// X above and Y here step one link length along the rope angle from the current link's
		// position. At angle 0 and height 50, X grows by 50 and Y is unchanged.
		float Y = (float) (ropeRect.getY() + ropeRect.getHeight()*Math.sin(Math.toRadians(ropeRect.getRotation())));
		
		previousBody = currentBody;
		
		// The first and last links are always created, so this loop adds noOfLinks - 1 middle
		// links, and only these carry the touch handler. A distance of 100 gives noOfLinks 1, so
		// such a rope has no middle link and no touchable link.
		for(int i = 0;i<noOfLinks - 1;i++){
			
			ropeRect = new Sprite(X, Y, 10, ropeHeight,
					textureManager.ropeTextureRegion.deepCopy()){
				
				// A press in remove mode on any middle link lowers the object counter once and
				// queues removal of every link of this rope, not just the touched one.
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					
					if(pSceneTouchEvent.isActionDown() && gameScene.isRemoveOn())
					{
						int cnt = gameScene.getObjectCounter();
						cnt--;
						gameScene.setObjectCounter(cnt);
						gameScene.setObjectsLeftText();
						
						rigABridge.runOnUpdateThread(new Runnable() {
						    
							@Override
						    public void run() {
										
										for(int i =0;i<ropeList.size();i++){
											
											// For each link the connector goes first, then the
											// joints, then the body, and index i reaches the
											// matching body in ropeBodies.
											PhysicsConnector physicsConnector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(ropeList.get(i));
											physicsWorld.unregisterPhysicsConnector(physicsConnector);
											

										        // Each destroyJoint drops the first edge, so the list
										        // empties and the loop ends. Joints to the bolts are
										        // destroyed this way too.
										        while(ropeBodies.get(i).getJointList().size()>0){
											        	System.out.println("hello called");
											        	JointEdge joint = ropeBodies.get(i).getJointList().get(0);
											        	gameScene.getRevoluteJointsList().remove(joint.joint);
											        	physicsWorld.destroyJoint(joint.joint);
											        }
										        bolt1.getConnectedBolts().remove(bolt2);
										        bolt2.getConnectedBolts().remove(bolt1);

											gameScene.getBodiesDynamic().remove(ropeBodies.get(i));
											physicsWorld.destroyBody(ropeBodies.get(i));
											gameScene.unregisterTouchArea(ropeList.get(i));
											ropeList.get(i).detachSelf();
											ropeList.get(i).clearUpdateHandlers();
										}
						  }
						});
						// The press ends here, so an overlapping link cannot remove the rope again.
						return true;
					}
					
					return false;
				}
			};
			gameScene.registerTouchArea(ropeRect);
			ropeRect.setUserData("ROPE");
			ropeRect.setRotation(ropeAngle);
			gameScene.attachChild(ropeRect);
			ropeList.add(ropeRect);
			currentBody = PhysicsFactory.createBoxBody(physicsWorld, ropeRect,
					BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
     		currentBody.setBullet(true); 			
			ropeBodies.add(currentBody);
			currentBody.setUserData("ropeSegment");
			currentBody.getFixtureList().get(0).setSensor(true);
			physicsWorld.registerPhysicsConnector(new PhysicsConnector(ropeRect,currentBody));
			this.joinRopeBodies(previousBody, currentBody, ropeHeight);
			
	 		previousBody = currentBody;
			
			X = (float) (ropeRect.getX() + ropeRect.getHeight()*Math.cos(Math.toRadians(ropeRect.getRotation())));
			Y = (float) (ropeRect.getY() + ropeRect.getHeight()*Math.sin(Math.toRadians(ropeRect.getRotation())));
			
		}
		
		//create last rope segment
		
			lastRopeRect = new Sprite(X, Y, 10, lastLinkHeight,
					textureManager.ropeTextureRegion.deepCopy());
			
			// The last link, lastLinkHeight long, starts where the previous link ended and has no
			// touch handler and no ROPE user data.
			lastRopeRect.setRotation(ropeAngle);
			ropeList.add(lastRopeRect);
			gameScene.attachChild(lastRopeRect);
			currentBody = PhysicsFactory.createBoxBody(physicsWorld, lastRopeRect,
					BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
     		currentBody.setBullet(true); 			
			ropeBodies.add(currentBody);
			currentBody.setUserData("ropeSegment");
			currentBody.getFixtureList().get(0).setSensor(true); 
			physicsWorld.registerPhysicsConnector(new PhysicsConnector(lastRopeRect,currentBody));
			// Passing lastLinkHeight sizes both anchors of this joint from the last link's height.
			this.joinRopeBodies(previousBody, currentBody, lastLinkHeight);
		
		RevoluteJointDef revoluteJointDef2 = new RevoluteJointDef();

		revoluteJointDef2.collideConnected = false;
		// This joint ties bolt1's center to the last link's end at plus half its height, opposite
		// the end that faces the previous link.
		revoluteJointDef2.initialize(bolt1.getBoltBody(),	currentBody, bolt1.getBoltBody().getWorldCenter());

		revoluteJointDef2.localAnchorA.set(0, 0);
		revoluteJointDef2.localAnchorB.set(0, (lastRopeRect.getHeight() / 2)/32);
		revoluteJointDef2.enableMotor = false;
		revoluteJointDef2.motorSpeed = 0;
		revoluteJointDef2.enableLimit = false;
		
		physicsWorld.createJoint(revoluteJointDef2);
				
	 }
	 /**
	  * Links two consecutive bodies end to end, joining body1's point half of bodyHeight along +y
	  * to body2's point half of bodyHeight along -y, both converted to meters by dividing by 32.
	  * The anchors set after initialize replace the ones it computed from body1's center. Motor
	  * and limits are off, so the joint swings freely.
	  */
	 public void joinRopeBodies(Body chainLinkBody1, Body chainLinkBody2,float bodyHeight) {
		RevoluteJointDef chainLinkDef = new RevoluteJointDef();

		chainLinkDef.collideConnected = false;
		chainLinkDef.initialize(chainLinkBody1, chainLinkBody2, chainLinkBody1.getWorldCenter());

		chainLinkDef.localAnchorA.set(0, (bodyHeight / 2)/32);
		chainLinkDef.localAnchorB.set(0, -((bodyHeight / 2)/32));
		chainLinkDef.enableMotor = false;
		chainLinkDef.motorSpeed = 0;
		chainLinkDef.enableLimit = false;

		physicsWorld.createJoint(chainLinkDef);
	}

 }
