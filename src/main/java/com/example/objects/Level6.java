/*
 * Builds a level of three static bolts. Bolt1 and bolt2 are joined by a path line with a joint at
 * each end, and bolt2 and bolt3 are joined by a Rope. The path line follows the usual order of
 * size, rotation, body, links and joints. The rope is given both bolt centres and the angle
 * between them, and both pairs are linked both ways in the bolts' connected-bolt lists.
 */
package com.example.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.example.manager.TextureManager;
import com.example.rigabridge.RigABridge;
import com.example.scene.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class Level6 {

  //with bolts only bolt1 to bolt2 pathline and bolt2 to bolt3 string
	//bolt1 to bolt2 pathline has both joints up
	public Level6(TextureManager textureManager,final PhysicsWorld physicsWorld,GameScene gameScene,
			ArrayList<Bolt> boltList,ArrayList<Body> bodiesDynamic,RigABridge rigABridge){
		Bolt bolt1,bolt2,bolt3;
		PathLine pathLine;
		float xPos1,yPos1,xPos2,yPos2,length,angle;

		
		//bolt created
		bolt1 = new Bolt(127f, 375f, 48f, 51f, textureManager.boltTextureRegion, physicsWorld, gameScene, boltList);
		bolt1.getBoltBody().setType(BodyDef.BodyType.StaticBody);
		boltList.add(bolt1);
		gameScene.attachChild(bolt1);
		
		

		//bolt created
		bolt2 = new Bolt(270f, 381f, 48f, 51f, textureManager.boltTextureRegion, physicsWorld, gameScene, boltList);
		bolt2.getBoltBody().setType(BodyDef.BodyType.StaticBody);
		boltList.add(bolt2);
		gameScene.attachChild(bolt2);
		bodiesDynamic.add(bolt2.getBoltBody());
		
		//bolt created
		bolt3 = new Bolt(487f, 65f, 48f, 51f, textureManager.boltTextureRegion, physicsWorld, gameScene, boltList);
		bolt3.getBoltBody().setType(BodyDef.BodyType.StaticBody);
		boltList.add(bolt3);
		gameScene.attachChild(bolt3);
		
		
		//path line creation with joints up
		
		pathLine = new PathLine(bolt1.getX()+bolt1.getWidth()/2,bolt1.getY()+bolt1.getHeight()/2, 10, 10, textureManager.pathLineTextureRegion, physicsWorld,gameScene,rigABridge,physicsWorld);
		gameScene.attachChild(pathLine);
		
		xPos1=  bolt1.getX()+bolt1.getWidth()/2;
		yPos1=  bolt1.getY()+bolt1.getHeight()/2;
		
		xPos2= bolt2.getX()+bolt2.getWidth()/2;
		yPos2= bolt2.getY()+bolt2.getHeight()/2;
		length = gameScene.getLength(xPos1, yPos1,xPos2,yPos2);
		pathLine.setSize(length, 10);


		angle = gameScene.getAngle(xPos1,yPos1,xPos2,yPos2);
		
		// Size and rotation are set before createBody, because the box body takes its shape from
		// the sprite.
		gameScene.sortChildren();
		pathLine.setRotation(angle);
		pathLine.createBody(physicsWorld);
		bodiesDynamic.add(pathLine.getPathLineBody());
		bolt1.getConnectedBolts().add(bolt2);
		bolt2.getConnectedBolts().add(bolt1);
		pathLine.setBolt1(bolt1);
		pathLine.setBolt2(bolt2);
		gameScene.createJoint(bolt1.getBoltBody(), pathLine.getPathLineBody(), 0, 0,-(pathLine.getWidth()/2)/32,-(pathLine.getHeight()/2)/32);
		gameScene.createJoint(bolt2.getBoltBody(), pathLine.getPathLineBody(), 0, 0,(pathLine.getWidth()/2)/32,-(pathLine.getHeight()/2)/32);
		
		//string
		xPos1=  bolt2.getX()+bolt2.getWidth()/2;
		yPos1=  bolt2.getY()+bolt2.getHeight()/2;
		xPos2=  bolt3.getX()+bolt3.getWidth()/2;
		yPos2=  bolt3.getY()+bolt3.getHeight()/2;
		angle = gameScene.getAngle(xPos1, yPos1, xPos2, yPos2);
		new Rope(bolt2.getX()+bolt2.getWidth()/2, bolt2.getY()+bolt2.getHeight()/2, bolt3.getX()+bolt3.getWidth()/2, bolt3.getY()+bolt3.getHeight()/2, physicsWorld, gameScene, textureManager, boltList, bolt2, bolt3, angle, rigABridge);
		// The rope pair is linked both ways, in the same way as the path line pair.
		bolt2.getConnectedBolts().add(bolt3);
		bolt3.getConnectedBolts().add(bolt2);
	
	}
}
