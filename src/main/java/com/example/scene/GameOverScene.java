/*
 * Builds the end-of-level screen from the global game status. A win shows the complete banner,
 * retry, next below the last level, and one worm icon per collected worm; a loss shows the failed
 * banner and retry. Building the scene also unlocks the next level when the current one is below
 * 24. A button press clears this scene on the update thread and asks the activity for level
 * select, the game, or the instructions. Next also advances the current level and, for levels 4, 6
 * and 8, sets the instruction frame count.
 */
package com.example.scene;

import com.example.common.Constants;
import com.example.manager.AudioManager;
import com.example.manager.DataManager;
import com.example.manager.TextureManager;
import com.example.rigabridge.RigABridge;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

public class GameOverScene extends Scene implements Scene.IOnAreaTouchListener {

	private static final String NEXT = "NEXT";
	private static final String BACK = "BACK";
	private static final String RELOAD = "RELOAD";
	private RigABridge rigABridge;


	public GameOverScene(final TextureManager textureManager, RigABridge rigABridge, DataManager dataManager, AudioManager audioManager) {
		this.rigABridge = rigABridge;
		// Gives the activity's back-key handler this scene's number.
		this.setUserData(Constants.GAME_OVER_SCENE);

		// background
		this.setBackground(new SpriteBackground(new Sprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, textureManager.gameBgRegion.deepCopy())
		{
			@Override
			protected void onInitDraw(GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		}));
		
		final int nextLevel = Constants.currentLevelId + 1;
		// The unlock runs on every visit, whether the level was won or lost.
		if (Constants.currentLevelId < 24) {
			dataManager.setLevelLockedData(nextLevel);
		}

		// home
		final Sprite homeSprite = new Sprite(512 - textureManager.homeTextureRegion.getWidth()*2.5f, 250, textureManager.homeTextureRegion);
		this.registerTouchArea(homeSprite);
		homeSprite.setUserData(BACK);
		attachChild(homeSprite);


		if (Constants.gameStatus.equalsIgnoreCase(Constants.WON)) {
			Sprite levelComplete = new Sprite(512 -textureManager.levelCompleteTextureRegion.getWidth()/2 , 50, textureManager.levelCompleteTextureRegion.deepCopy());
			attachChild(levelComplete);

			// reload
			final Sprite reloadSprite = new Sprite(512 - textureManager.homeTextureRegion.getWidth()*0.5f, 250, textureManager.retryTextureRegion);
			this.registerTouchArea(reloadSprite);
			reloadSprite.setUserData(RELOAD);
			attachChild(reloadSprite);
			

			// Next
			if (Constants.currentLevelId <= 23) {
				final Sprite nextSprite = new Sprite(512 + textureManager.homeTextureRegion.getWidth()*1.5f, 250, textureManager.nextButtonTextureRegion.deepCopy());
				this.registerTouchArea(nextSprite);
				nextSprite.setUserData(NEXT);
				attachChild(nextSprite);
			}
			
			float x = 512 - textureManager.wormTextureRegion.getWidth() * 2.5f;
			// Worm icons start 2.5 worm widths left of 512 and move two widths each; e.g. width 20
			// puts three worms at 462, 502 and 542.
			for (int i = 0; i < Constants.wormsCollected ; i++) {
				
				Sprite sprite = new Sprite(x, 350, textureManager.wormTextureRegion.deepCopy());
				attachChild(sprite);
				x += (textureManager.wormTextureRegion.getWidth() * 2);
			}
			
		} else {
			Sprite levelFailed = new Sprite(512 - textureManager.levelFailedTextureRegion.getWidth()/2, 50, textureManager.levelFailedTextureRegion.deepCopy());
			attachChild(levelFailed);

			// reload
			Sprite reloadSprite = new Sprite(512 + textureManager.homeTextureRegion.getWidth()*1.5f, 250, textureManager.retryTextureRegion.deepCopy());
			this.registerTouchArea(reloadSprite);
			reloadSprite.setUserData(RELOAD);
			attachChild(reloadSprite);
		}

		this.setOnAreaTouchListener(this);
		this.setTouchAreaBindingEnabled(true);
	}
	
	private void clearScene() {
		// Teardown is posted to the update thread rather than done inside the touch callback.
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
	
	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, ITouchArea touchArea,
			float touchAreaLocalX, float touchAreaLocalY) {
		// Only the press is handled; move and release events fall through.
		if (touchEvent.isActionDown()) {
			if (touchArea instanceof Sprite) {
				Sprite button = ((Sprite) touchArea);
				String userData = button.getUserData().toString();
				if (userData.equalsIgnoreCase(NEXT)) {
					clearScene();
					int nextlevel = Constants.currentLevelId + 1;
					Constants.currentLevelId = nextlevel;
					// Levels 4, 6 and 8 show instructions first, and maxCounter sets how many
					// frames that scene plays.
					if(nextlevel == 8 || nextlevel == 4 || nextlevel == 6)
					{
						 if(nextlevel == 8)
						{
							Constants.maxCounter = 4;
						}
						 if(nextlevel == 4)
						{
							Constants.maxCounter = 9;
						}
						 if(nextlevel == 6)
						{
							Constants.maxCounter = 5;
						}
						rigABridge.setScene(Constants.INSTRUCTION_SCENE);
					}
					else
					{
						rigABridge.setScene(Constants.GAME_SCENE);
					}
				} else if (userData.equalsIgnoreCase(BACK)) {
					clearScene();
					rigABridge.setScene(Constants.LEVEL_SELECT_SCENE);
				} else if (userData.equalsIgnoreCase(RELOAD)) {
					clearScene();
					// Retry rebuilds the game scene for the unchanged current level.
					rigABridge.setScene(Constants.GAME_SCENE);
				}
			}
		}
		// Returning false leaves every touch unconsumed.
		return false;
	}
}
