/*
 * Plays a level's instruction slides. A repeating two-second timer adds the next frame sprite on
 * top of the earlier ones. After Constants.maxCounter frames it clears the scene and starts the
 * game. The frame array is chosen by the current level, only for levels 1, 4, 6 and 8.
 */
package com.example.scene;

import com.example.common.Constants;
import com.example.manager.AudioManager;
import com.example.manager.DataManager;
import com.example.manager.TextureManager;
import com.example.rigabridge.RigABridge;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class InstructionScene extends Scene {

	private Sprite sprite;
	TextureRegion[] textureRegions;

	/**
	 * Index of the next frame; it is compared with maxCounter before indexing, so maxCounter must
	 * not exceed the array length.
	 */
	private int frameIndex = 0;
	private boolean isFinished = false;
	private RigABridge rigABridge;
	public InstructionScene(TextureManager textureManager,RigABridge rigABridge,DataManager dataManager,AudioManager audioManager){
		setUserData(Constants.INSTRUCTION_SCENE);
		this.rigABridge = rigABridge;
		playAnimation(textureManager,rigABridge);
	}

	private void playAnimation(final TextureManager textureManager,
			final RigABridge rigABridge) {
		System.out.println( "play animation called");
		
		
		// For any other level id, textureRegions stays null.
		if(Constants.currentLevelId == 1){
			textureRegions = textureManager.level1Instruction;
		}
		else if(Constants.currentLevelId == 8)
		{
			textureRegions = textureManager.level8Instruction;
		}
		else if(Constants.currentLevelId == 4)
		{
			textureRegions = textureManager.level4Instruction;
		}
		else if(Constants.currentLevelId == 6)
		{
			textureRegions = textureManager.level6Instruction;
		}
		

		// The first frame appears only after the first two seconds, not at once.
		TimerHandler timerHandler = new TimerHandler(2f,true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				
				// The timer is removed before switching, so it stops firing into this scene.
				if(frameIndex==Constants.maxCounter)
				{
					clearUpdateHandlers();
					clearScene();
					rigABridge.setScene(Constants.GAME_SCENE);
					return;
				}
				// Each frame is a new sprite at 256,108 scaled by 1.5, and earlier frames stay
				// attached underneath.
				sprite = new Sprite(256, 108, textureRegions[frameIndex].deepCopy());
				sprite.setScale(1.5f);
				InstructionScene.this.attachChild(sprite);
				System.out.println("frameIndex :" +frameIndex);
				frameIndex++;

			}
		});
		registerUpdateHandler(timerHandler);
	}

	private void clearScene() {
		rigABridge.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				detachChildren();
				clearEntityModifiers();
				clearTouchAreas();
				clearUpdateHandlers();
			}
		});
	}

}
