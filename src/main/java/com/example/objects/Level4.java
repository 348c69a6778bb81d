/*
 * Builds a level of three static bolts joined by one path line and one pin. Each bolt is attached
 * to the scene and recorded in boltList, and some bodies are also added to bodiesDynamic. Each
 * connector is sized and rotated from the centres of its two bolts before its body is made. The
 * bolts are then linked both ways in their connected-bolt lists and joined to the connector's body
 * through the scene's createJoint. All of this runs inside the constructor, using the lists and
 * physics world the caller passes in.
 */
package com.example.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.example.manager.TextureManager;
import com.example.rigabridge.RigABridge;
import com.example.scene.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class Level4 {

	public Level4(TextureManager textureManager,final PhysicsWorld physicsWorld,GameScene gameScene,
			ArrayList<Bolt> boltList,ArrayList<Body> bodiesDynamic,RigABridge rigABridge){
		Bolt bolt1,bolt2,bolt3;
		Pin pin1;
		PathLine pathLine;
		float length;
		float angle;
		float xPos,yPos;
		float xPos2,yPos2;

		
		/*
		 * Bolt created
		 */
		bolt1 = new Bolt(164f, 380f, 48f, 51f, textureManager.boltTextureRegion, physicsWorld, gameScene, boltList);
		// The bolt is made static so it stays fixed as an anchor for the joints added below.
		bolt1.getBoltBody().setType(BodyDef.BodyType.StaticBody);
		boltList.add(bolt1);
		gameScene.attachChild(bolt1);
		
		

		/*
		 * Bolt created
		 */
		bolt2 = new Bolt(154f, 199f, 48f, 51f, textureManager.boltTextureRegion, physicsWorld, gameScene, boltList);
		bolt2.getBoltBody().setType(BodyDef.BodyType.StaticBody);
		boltList.add(bolt2);
		gameScene.attachChild(bolt2);
		
		
		/*
		 * Bolt created
		 */
		bolt3 = new Bolt(320f, 280f, 48f, 51f, textureManager.boltTextureRegion, physicsWorld, gameScene, boltList);
		bolt3.getBoltBody().setType(BodyDef.BodyType.StaticBody);
		boltList.add(bolt3);
		gameScene.attachChild(bolt3);
		// Of the three bolts, only bolt3's body is also recorded in bodiesDynamic.
		bodiesDynamic.add(bolt3.getBoltBody());
		
		//path line creation with joints up
		
		/*
		 * Path Line
		 */
		pathLine = new PathLine(bolt1.getX()+bolt1.getWidth()/2,bolt1.getY()+bolt1.getHeight()/2, 10, 10, textureManager.pathLineTextureRegion, physicsWorld,gameScene,rigABridge,physicsWorld);
		gameScene.attachChild(pathLine);
		
		xPos=  bolt1.getX()+bolt1.getWidth()/2;
		yPos=  bolt1.getY()+bolt1.getHeight()/2;
		
		xPos2= bolt3.getX()+bolt3.getWidth()/2;
		yPos2= bolt3.getY()+bolt3.getHeight()/2;
		length = gameScene.getLength(xPos, yPos,xPos2,yPos2);
		// The size must be set before createBody, because the box body is built from the sprite's
		// current width and height.
		pathLine.setSize(length, 10);


		angle = gameScene.getAngle(xPos,yPos,xPos2,yPos2);
		
		gameScene.sortChildren();
		// The rotation is also set before createBody so that the body is created at the sprite's
		// angle.
		pathLine.setRotation(angle);
		pathLine.createBody(physicsWorld);
		bodiesDynamic.add(pathLine.getPathLineBody());
		// The links are added in both directions, and PathLine's removal handler takes out both.
		bolt1.getConnectedBolts().add(bolt3);
		bolt3.getConnectedBolts().add(bolt1);
		pathLine.setBolt1(bolt1);
		pathLine.setBolt2(bolt3);
		// The anchor offsets are half the width and half the height divided by 32, which is
		// AndEngine's default pixel-to-metre ratio. With height 10, the y offset is -5/32 =
		// -0.15625. The x offset is negative for bolt1 and positive for bolt3, which ties each
		// bolt to an opposite end.
		gameScene.createJoint(bolt1.getBoltBody(), pathLine.getPathLineBody(), 0, 0,-(pathLine.getWidth()/2)/32,-(pathLine.getHeight()/2)/32);
		gameScene.createJoint(bolt3.getBoltBody(), pathLine.getPathLineBody(), 0, 0,(pathLine.getWidth()/2)/32,-(pathLine.getHeight()/2)/32);
	
		
		//pin creation
		pin1 = new Pin(bolt2.getX()+bolt2.getWidth()/2,bolt2.getY()+bolt2.getHeight()/2, 10, 10, textureManager.pinTextureRegion, physicsWorld,gameScene,rigABridge);
		gameScene.attachChild(pin1);
		xPos=  bolt2.getX()+bolt2.getWidth()/2;
		yPos=  bolt2.getY()+bolt2.getHeight()/2;
		
		xPos2= bolt3.getX()+bolt3.getWidth()/2;
		yPos2= bolt3.getY()+bolt3.getHeight()/2;
		length = gameScene.getLength(xPos, yPos,xPos2,yPos2);
		pin1.setSize(length, 10);

		angle = gameScene.getAngle(xPos,yPos,xPos2,yPos2);
	
		
		gameScene.sortChildren();
		pin1.setRotation(angle);
		pin1.createBody(physicsWorld);
		bodiesDynamic.add(pin1.getPinBody());
		bolt2.getConnectedBolts().add(bolt3);
		bolt3.getConnectedBolts().add(bolt2);
		pin1.setBolt1(bolt2);
		pin1.setBolt2(bolt3);
		gameScene.createJoint(bolt2.getBoltBody(), pin1.getPinBody(), 0, 0,-(pin1.getWidth()/2)/32,-(pin1.getHeight()/2)/32);
		gameScene.createJoint(bolt3.getBoltBody(), pin1.getPinBody(), 0, 0,(pin1.getWidth()/2)/32,-(pin1.getHeight()/2)/32);
		
	}
}
