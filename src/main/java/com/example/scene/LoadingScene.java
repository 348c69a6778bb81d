/*
 * Shows the loading background, then loads all the game textures on the first engine update and
 * switches to the menu. The loading background region must be ready before this scene is built,
 * since it is used at once.
 */
package com.example.scene;

import com.example.common.Constants;
import com.example.manager.TextureManager;
import com.example.rigabridge.RigABridge;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.util.GLHelper;

public class LoadingScene extends Scene{

	public LoadingScene(final TextureManager textureManager, final RigABridge rigABridge) {
		setUserData(Constants.LOADING_SCENE);

		setBackground(new SpriteBackground(new Sprite(0, 0,textureManager.loadingBgRegion.deepCopy()){
			@Override
			protected void onInitDraw(GL10 pGL)
			{
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		}));

		// A zero-second timer fires on the first update after the scene becomes active, so the
		// background gets drawn before the slow texture loading starts.
		registerUpdateHandler(new TimerHandler(0.0f, new ITimerCallback() {				
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				//load all textures here
				textureManager.loadInstructions();
				textureManager.loadGameTexture();
				textureManager.loadLevelSelectTexture();
				textureManager.loadMenuTexture();
				textureManager.loadGameOverTexture();
				rigABridge.setScene(Constants.MENU_SCENE);
				// Unregistering stops the loading from running again on later updates.
				unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}

}
