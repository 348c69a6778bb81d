/*
 * Android activity that starts the AndEngine game and moves between scenes. The engine lifecycle
 * builds a landscape engine, then loads the loading texture, audio and saved data, and then shows
 * the loading scene. After that, callers pass a scene constant to setScene to build a fresh scene
 * from the shared managers. The back key steps back through the scenes, using the number read from
 * the current scene's user data. Pause and resume save and restore which music tracks were
 * playing.
 */
package com.example.rigabridge;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.example.common.Constants;
import com.example.manager.AudioManager;
import com.example.manager.DataManager;
import com.example.manager.TextureManager;
import com.example.scene.GameOverScene;
import com.example.scene.GameScene;
import com.example.scene.InstructionScene;
import com.example.scene.LevelSelectScene;
import com.example.scene.LoadingScene;
import com.example.scene.MenuScene;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class RigABridge extends BaseGameActivity {


	/** Fields **/
	private Camera mCamera;
	/**
	 * Scene now shown; onKeyDown expects its user data to hold the scene number.
	 */
	private Scene mScene;
	private TextureManager textureManager;
	private AudioManager audioManager;
	private DataManager dataManager;
	
	/**
	 * Set during onPause to record which tracks were paused there, so onResume restarts only
	 * those.
	 */
	private boolean isBgMusicPlaying = false;
	private boolean isDuckWalkingMusicPlaying = false;
	private boolean isConstructionMusicPlaying = false;
	
	/** Methods **/

	@Override
	public Engine onLoadEngine() {
		mCamera = new Camera(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		final Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		// The view is scaled to the display's width-to-height ratio; the camera size stays fixed
		// by the constants.
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(display.getWidth(), display.getHeight()), mCamera);
		engineOptions.setNeedsSound(true).setNeedsMusic(true);
		// Touch events are delivered on the update thread, so scene touch handlers run alongside
		// game updates.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();

		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		textureManager = new TextureManager(this);
		textureManager.loadLoadingTexture();

		audioManager = new AudioManager(this);

		dataManager = new DataManager(this);
	}

	@Override
	public Scene onLoadScene() {
		this.mScene = new LoadingScene(textureManager, this);
		return this.mScene;
	}

	/**
	 * Each call builds a new scene object; an unknown number leaves mScene as is and sets the
	 * current scene again.
	 */
	public void setScene(int scene) {
		switch (scene) {
		case Constants.MENU_SCENE:
			mScene = new MenuScene(textureManager, this, audioManager, dataManager);
			break;
		case Constants.LEVEL_SELECT_SCENE:
			mScene = new LevelSelectScene(textureManager, this, dataManager, audioManager);
			break;
		case Constants.GAME_SCENE:
			mScene = new GameScene(textureManager, this, dataManager, audioManager);
			break;
		case Constants.GAME_OVER_SCENE:
			mScene = new GameOverScene(textureManager, this, dataManager, audioManager);
			break;
		case Constants.INSTRUCTION_SCENE:
			mScene = new InstructionScene(textureManager, this, dataManager, audioManager);
			break;
		default:
			break;
		}

		this.getEngine().setScene(this.mScene);
	}

	@Override
	public void onLoadComplete() {

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Any other key or action returns false, so the system handles it; back presses are
		// consumed.
		if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
			flag = false;
		} else {
			// Each scene stores its number as user data, so toString and parseInt recover it;
			// non-numeric user data makes parseInt throw.
			int sceneNo = Integer.parseInt(mScene.getUserData().toString());
			switch (sceneNo) {
			case Constants.MENU_SCENE:
				this.finish();
				break;
			case Constants.LEVEL_SELECT_SCENE:
				setScene(Constants.MENU_SCENE);
				break;
			case Constants.GAME_OVER_SCENE:
				setScene(Constants.LEVEL_SELECT_SCENE);
				break;
			case Constants.INSTRUCTION_SCENE:
				// Back from the instruction screen goes forward into the game itself.
				setScene(Constants.GAME_SCENE);
				break;
			case Constants.GAME_SCENE:
				// Game sounds are paused here, otherwise they would keep playing over level
				// select.
				if(audioManager!=null && Constants.isSoundOn){
					if (audioManager.construction.isPlaying()) {
						audioManager.construction.pause();
					}
					if (audioManager.duckWalk.isPlaying()) {
						audioManager.duckWalk.pause();
					}
				}
				setScene(Constants.LEVEL_SELECT_SCENE);
				break;
			default:
				break;
			}
		}
		return flag;
	}
	
	@Override
	protected void onPause () {
		// Flags are cleared first, so a pause with sound off does not keep stale flags from an
		// earlier pause.
		isBgMusicPlaying = false;
		isDuckWalkingMusicPlaying = false;
		isConstructionMusicPlaying = false;
		if(audioManager!=null && Constants.isSoundOn){
			if(audioManager.bgMusic.isPlaying()) {
				audioManager.bgMusic.pause();
				isBgMusicPlaying = true;
			}
			
			if(audioManager.duckWalk.isPlaying()) {
				audioManager.duckWalk.pause();
				isDuckWalkingMusicPlaying = true;
			}
			
			if(audioManager.construction.isPlaying()){
				audioManager.construction.pause();
				isConstructionMusicPlaying = true;
			}
		}
		System.gc ();
		super.onPause ();
	}
	
	@Override
	protected void onResume () {
		// If sound was turned off after the pause, nothing resumes and the flags stay set.
		if(audioManager!=null && Constants.isSoundOn){
			if(isBgMusicPlaying) 
				audioManager.bgMusic.resume();
			if(isDuckWalkingMusicPlaying) 
				audioManager.duckWalk.resume();
			if (isConstructionMusicPlaying)
				audioManager.construction.resume();
				
		}
		super.onResume ();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The whole process is ended right after the activity is destroyed.
		System.exit(0);
	}
}
