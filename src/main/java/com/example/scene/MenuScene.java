/*
 * Shows the main menu with a play button and a sound toggle, restoring the sound setting saved in
 * DataManager. Constants.isSoundOn holds the live sound state that this scene and LevelSelectScene
 * read. Touching play clears this scene and opens level select. Touching the sound icon flips the
 * icon, the flag, the music and the saved value together.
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
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

public class MenuScene extends Scene implements Scene.IOnAreaTouchListener{

	final private static String PLAY = "play"; 
	final private static String SOUND = "sound";
	private RigABridge rigABridge;
	private AudioManager audioManager;
	private Sprite playButton;
	private AnimatedSprite soundSprite;
	private DataManager dataManager;
	
	public MenuScene(final TextureManager textureManager,RigABridge rigABridge,AudioManager audioManager,DataManager dataManager) { 
		this.rigABridge = rigABridge;
		setUserData(Constants.MENU_SCENE);

		//=====For LoadingBG----------------
		setBackground(new SpriteBackground(new Sprite(0, 0,textureManager.loadingBgRegion.deepCopy()){
			@Override
			protected void onInitDraw(GL10 pGL)
			{
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		}));
		
		//----------For Data Manager-----
		this.audioManager = audioManager;
		this.dataManager = dataManager;
		
		//-----------Menu Play Button ----
		playButton = new Sprite(830,370,textureManager.playButtonTextureRegion.deepCopy());
		playButton.setUserData(PLAY);
		attachChild(playButton);
		registerTouchArea(playButton);
		
		//----------Sound Button----------
		soundSprite = new AnimatedSprite(855,500,textureManager.soundTextureRegion.deepCopy());
		soundSprite.setUserData(SOUND);
		attachChild(soundSprite);
		registerTouchArea(soundSprite);
		
		
		// Tile 0 of the sound sprite means sound on and tile 1 means off; the toggle in
		// onAreaTouched keeps this mapping.
		if(dataManager.getSoundValue()){
			soundSprite.setCurrentTileIndex(0);
			audioManager.bgMusic.play();
			audioManager.bgMusic.setLooping(true);
			// The flag is set here from the saved value, and LevelSelectScene checks it before it
			// starts the music.
			Constants.isSoundOn = true;
		}
		else{
			soundSprite.setCurrentTileIndex(1);
			Constants.isSoundOn = false;
		}
	
		setOnAreaTouchListener(this);
		setTouchAreaBindingEnabled(true);
	}
	
	//==================ANDENGINE CALLBACK=====================
	@Override
	public boolean onAreaTouched(TouchEvent touchEvent,ITouchArea touchArea, float pTouchAreaLocalX,float pTouchAreaLocalY) {
		if (touchEvent.isActionDown())
		{
			if(touchArea instanceof Sprite){
				Sprite button = (Sprite) touchArea;
				String userData = button.getUserData().toString();
				// Any other sprite touch falls through and returns false.
				if(userData.equalsIgnoreCase(PLAY)){
					clearScene();
					rigABridge.setScene(Constants.LEVEL_SELECT_SCENE);
					return true;
			}
			}
			else if(touchArea instanceof AnimatedSprite)
			{
				AnimatedSprite sound = (AnimatedSprite) touchArea;
				String userData = sound.getUserData().toString();
				if(userData.equalsIgnoreCase(SOUND))
				{
					// The current tile is the toggle's state, so each tap flips the icon, the
					// global flag, the music and the saved value together.
					if(sound.getCurrentTileIndex() == 0){
						sound.setCurrentTileIndex(1);
						Constants.isSoundOn = false;
						audioManager.bgMusic.pause();
						dataManager.setSoundValue(false);
					}
					else{
						sound.setCurrentTileIndex(0);
						Constants.isSoundOn = true;
						audioManager.bgMusic.play();
						dataManager.setSoundValue(true);
					}
					return true;
				}
			}

		}
		return false;
	}
	//=================CLEARING SCENES========================
	private void clearScene() {
		//---Sound pause
		if (audioManager != null && Constants.isSoundOn){
			audioManager.bgMusic.pause();
		}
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
