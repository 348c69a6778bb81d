/*
 * Builds the level picker from a four by six grid of icons, unlocking each one from the lock flags
 * in DataManager, plus a back button, and routes touches to the next scene. The constructor lays
 * out every sprite and registers as its own touch listener. onAreaTouched reads each touched
 * sprite's user data, which is either the back tag or a level number from 1 to 24. Before any
 * scene switch, clearScene pauses the music and queues the scene's teardown.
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
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

public class LevelSelectScene extends Scene implements
org.anddev.andengine.entity.scene.Scene.IOnAreaTouchListener
{
	private RigABridge rigABridge;
	private AudioManager audioManager;
	private TextureManager textureManager;

	final private static String BACK = "back"; 

	public LevelSelectScene(final TextureManager textureManager, RigABridge rigABridge, DataManager dataManager, AudioManager audioManager){
		this.rigABridge = rigABridge;
		setUserData(Constants.LEVEL_SELECT_SCENE);

		//=====Loading Background
		setBackground(new SpriteBackground(new Sprite(0, 0,textureManager.levelSelectBgRegion.deepCopy()){
			@Override
			protected void onInitDraw(GL10 pGL)
			{
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		}));

		//===========Inits==============
		this.audioManager = audioManager;
		// The result of this call is not used; the lock flags used below come from the second
		// call.
		dataManager.getLevelLockData();	
		this.textureManager = textureManager;
		
		//---Sound play
		if (Constants.isSoundOn){
			audioManager.bgMusic.play();
			audioManager.bgMusic.setLooping(true);
		}
		//=====Select Level Text
		Sprite levelSelect = new Sprite(512 - textureManager.selectLevelTextureRegion.getWidth() /2, 10, textureManager.selectLevelTextureRegion.deepCopy());
		attachChild(levelSelect);
		
		//=======for locking and unlocking
		boolean levelLockData[] = dataManager.getLevelLockData();

		//=======for creating the level icons=========
		float xVal = 87;
		float yVal = 100;
		int counter = 1;
		// Counter runs 1 to 24 row by row; for example j = 1 and i = 2 gives counter 9 at x = 87 +
		// 2 * 150 = 387 and y = 100 + 110 = 210.
		for(int j=0; j < 4; j++){
			for(int i=0; i < 6; i++){
				Sprite levelIcons = new Sprite(xVal, yVal, textureManager.levelIconTextureRegion.deepCopy());
				// The level number stored here is what onAreaTouched parses back into
				// currentLevelId.
				levelIcons.setUserData(counter);
				attachChild(levelIcons);
				//==========registring the level icons
				if(!levelLockData[counter]){
					registerTouchArea(levelIcons);

					//===========Creating the Level Text on the level icons=====
					String levelNumber;
					// Single-digit numbers get a leading space, which pads them to the same two
					// characters as 10 to 24.
					if(counter < 10){
						levelNumber = " "+counter;
					}
					else{
						levelNumber = counter+"";
					}

					Text levelNumbers = new Text(xVal + 28, yVal + 28,textureManager.levelSelectFonts, levelNumber);
					// The numbers must draw above the icons; sortChildren below applies this
					// z-index once every child is attached.
					levelNumbers.setZIndex(3);
					attachChild(levelNumbers);
				}
				xVal +=150;
				counter++;
			}
			yVal+=110;
			xVal=87;
		}	

		//------------------Back Button-----------------
		Sprite backButton = new Sprite(0,0,textureManager.backButtonTextureRegion.deepCopy());
		backButton.setUserData(BACK);
		registerTouchArea(backButton);
		attachChild(backButton);
		sortChildren();
		setOnAreaTouchListener(this);
		// With binding on, later move and up events go to the area that received the down event.
		setTouchAreaBindingEnabled(true);
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent,ITouchArea touchArea, float pTouchAreaLocalX,float pTouchAreaLocalY) {
		if (touchEvent.isActionDown())
		{
			// Only sprites are handled, and only on the down action; this listener always returns
			// false.
			if(touchArea instanceof Sprite){
				Sprite levelIcons = (Sprite) touchArea;
				String userData = levelIcons.getUserData().toString();
				if(userData.equalsIgnoreCase(BACK)){
					clearScene();
					rigABridge.setScene(Constants.MENU_SCENE);
				}
				else{

					// Any user data other than the back tag is taken as a level number, so every
					// other touch area must carry an integer.
					Constants.currentLevelId = Integer.parseInt(userData);
					clearScene();
					
					// These levels set a maximum counter and go to scene 5
					if(Constants.currentLevelId == 1 || Constants.currentLevelId == 4 || Constants.currentLevelId == 8 || Constants.currentLevelId == 6)
					{
						// Levels 1 and 8 use 4, level 4 uses 9 and level 6 uses 5; maxCounter
						// keeps its previous value for every other level.
						if(Constants.currentLevelId == 1)
						{
							Constants.maxCounter = 4;
						}
						if(Constants.currentLevelId  == 4)
						{
							Constants.maxCounter = 9;
						}
						if(Constants.currentLevelId  == 8)
						{
							Constants.maxCounter = 4;
						}
						if(Constants.currentLevelId  == 6)
						{
							Constants.maxCounter = 5;
						}	
						rigABridge.setScene(Constants.INSTRUCTION_SCENE);
					}
					else
					{
						rigABridge.setScene(Constants.GAME_SCENE);
					}
				} 
			}
		}
		return false;
	}

	/**
	 * Called right before setScene, so the music is paused at once while the teardown is queued.
	 */
	private void clearScene() {
		//---Sound pause
		if (audioManager != null && Constants.isSoundOn){
			audioManager.bgMusic.pause();
		}
		// Detaching and clearing are posted to the engine's update thread so the scene graph is
		// not changed from the touch callback.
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
