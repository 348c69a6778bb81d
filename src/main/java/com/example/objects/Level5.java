/*
 * Builds a triangle of three static bolts: a path line from bolt1 to bolt3, a pin from bolt2 to
 * bolt3, and a pin from bolt1 to bolt2. Each connector follows the same order: attach it, size and
 * rotate it from the two bolt centres, and create its body. Its body is then recorded in
 * bodiesDynamic, the bolts are linked both ways, the connector is handed its bolts, and each bolt
 * is joined to one end through the scene's createJoint. The bolt centres are (146, 328.5), (201,
 * 208.5) and (273, 324.5).
 */
package com.example.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.example.manager.TextureManager;
import com.example.rigabridge.RigABridge;
import com.example.scene.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class Level5 {

	public Level5(TextureManager textureManager,final PhysicsWorld physicsWorld,GameScene gameScene,
			ArrayList<Bolt> boltList,ArrayList<Body> bodiesDynamic,RigABridge rigABridge){
		Bolt bolt1,bolt2,bolt3;
		Pin pin1,pin2;
		PathLine pathLine;
		float length;
		float angle;
		float xPos,yPos;
		float xPos2,yPos2;

		
		//bolt created
		bolt1 = new Bolt(122f, 303f, 48f, 51f, textureManager.boltTextureRegion, physicsWorld, gameScene, boltList);
		// The static type keeps each bolt fixed as a joint anchor.
		bolt1.getBoltBody().setType(BodyDef.BodyType.StaticBody);
		boltList.add(bolt1);
		gameScene.attachChild(bolt1);
		
		

		//bolt created
		bolt2 = new Bolt(177f, 183f, 48f, 51f, textureManager.boltTextureRegion, physicsWorld, gameScene, boltList);
		bolt2.getBoltBody().setType(BodyDef.BodyType.StaticBody);
		boltList.add(bolt2);
		gameScene.attachChild(bolt2);
		// The bodies of bolt2 and bolt3 are recorded in bodiesDynamic, but bolt1's body is not.
		bodiesDynamic.add(bolt2.getBoltBody());
		
		//bolt created
		bolt3 = new Bolt(249f, 299f, 48f, 51f, textureManager.boltTextureRegion, physicsWorld, gameScene, boltList);
		bolt3.getBoltBody().setType(BodyDef.BodyType.StaticBody);
		boltList.add(bolt3);
		gameScene.attachChild(bolt3);
		bodiesDynamic.add(bolt3.getBoltBody());
		
		
		//path line creation with joints up
		
		pathLine = new PathLine(bolt1.getX()+bolt1.getWidth()/2,bolt1.getY()+bolt1.getHeight()/2, 10, 10, textureManager.pathLineTextureRegion, physicsWorld,gameScene,rigABridge,physicsWorld);
		gameScene.attachChild(pathLine);
		
		xPos=  bolt1.getX()+bolt1.getWidth()/2;
		yPos=  bolt1.getY()+bolt1.getHeight()/2;
		
		xPos2= bolt3.getX()+bolt3.getWidth()/2;
		yPos2= bolt3.getY()+bolt3.getHeight()/2;
		length = gameScene.getLength(xPos, yPos,xPos2,yPos2);
		// The width becomes the span between the two bolt centres and the height stays 10. This
		// must come before createBody, which builds the box from the current size.
		pathLine.setSize(length, 10);


		angle = gameScene.getAngle(xPos,yPos,xPos2,yPos2);
		
		// sortChildren reorders the scene by z-index, and PathLine sets its own z-index to 1.
		gameScene.sortChildren();
		pathLine.setRotation(angle);
		pathLine.createBody(physicsWorld);
		bodiesDynamic.add(pathLine.getPathLineBody());
		bolt1.getConnectedBolts().add(bolt3);
		bolt3.getConnectedBolts().add(bolt1);
		pathLine.setBolt1(bolt1);
		pathLine.setBolt2(bolt3);
		// The offsets are half the width and half the height scaled by 1/32, AndEngine's default
		// pixel-to-metre ratio. The negative x offset ties bolt1 to one end, and the positive one
		// ties bolt3 to the other.
		gameScene.createJoint(bolt1.getBoltBody(), pathLine.getPathLineBody(), 0, 0,-(pathLine.getWidth()/2)/32,-(pathLine.getHeight()/2)/32);
		gameScene.createJoint(bolt3.getBoltBody(), pathLine.getPathLineBody(), 0, 0,(pathLine.getWidth()/2)/32,-(pathLine.getHeight()/2)/32);
		
		
		//pin creation 1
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
	
		//pin 2
		pin2 = new Pin(bolt1.getX()+bolt1.getWidth()/2,bolt1.getY()+bolt1.getHeight()/2, 10, 10, textureManager.pinTextureRegion, physicsWorld,gameScene,rigABridge);
		gameScene.attachChild(pin2);
		xPos=  bolt1.getX()+bolt1.getWidth()/2;
		yPos=  bolt1.getY()+bolt1.getHeight()/2;
		
		xPos2= bolt2.getX()+bolt2.getWidth()/2;
		yPos2= bolt2.getY()+bolt2.getHeight()/2;
		length = gameScene.getLength(xPos, yPos,xPos2,yPos2);
		pin2.setSize(length, 10);

		angle = gameScene.getAngle(xPos,yPos,xPos2,yPos2);
		
		gameScene.sortChildren();
		pin2.setRotation(angle);
		pin2.createBody(physicsWorld);
		bodiesDynamic.add(pin2.getPinBody());
		bolt1.getConnectedBolts().add(bolt2);
		bolt2.getConnectedBolts().add(bolt1);
		pin2.setBolt1(bolt1);
		pin2.setBolt2(bolt2);
		// The same end rule applies: the first bolt, bolt1, takes the negative x end and bolt2
		// takes the positive end.
		gameScene.createJoint(bolt1.getBoltBody(), pin2.getPinBody(), 0, 0,-(pin2.getWidth()/2)/32,-(pin2.getHeight()/2)/32);
		gameScene.createJoint(bolt2.getBoltBody(), pin2.getPinBody(), 0, 0,(pin2.getWidth()/2)/32,-(pin2.getHeight()/2)/32);
	
	}
}
