/*
 * Places two boxes at the same x, one above the other, attaching each to the scene and adding it
 * to dynamicBoxes; no bolts are created.
 */
package com.example.objects;

import com.example.manager.TextureManager;
import com.example.rigabridge.RigABridge;
import com.example.scene.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

//2 boxes above each other without any bolts
public class Level8 {

	public Level8(TextureManager textureManager,final PhysicsWorld physicsWorld,GameScene gameScene,
			ArrayList<Box> dynamicBoxes,RigABridge rigABridge){
		Box box1,box2;

		
		//box created
		box1 = new Box(373f, 438f, 87f, 65f, textureManager.boxTextureRegion, physicsWorld, gameScene,rigABridge);
		gameScene.attachChild(box1);
		dynamicBoxes.add(box1);
		
		
		//box created
		box2 = new Box(373f, 370f, 87f, 65f, textureManager.boxTextureRegion, physicsWorld, gameScene,rigABridge);
		gameScene.attachChild(box2);
		dynamicBoxes.add(box2);
	}
}
