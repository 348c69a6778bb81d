/*
 * Starts the game through the manifest's launcher intent and checks which scene shows at setup and
 * after the first frame. It then reads the activity's managers by reflection and checks that every
 * public texture region and sound was loaded, and that sample regions have the same size as their
 * asset images. Last, it checks the preferences the first run writes. Scene ids come from each
 * scene's user data through Game.sceneId.
 */
package com.example.rigabridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;

import com.example.Game;
import com.example.manager.AudioManager;
import com.example.manager.TextureManager;

import java.io.InputStream;
import java.lang.reflect.Field;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: RigABridge through the launcher intent shows the loading scene, then the menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsLoadingThenMenuWithEverythingLoaded() throws Exception {
		// The launcher intent resolved from the manifest must name RigABridge, the class
		// Game.start builds.
		assertEquals(RigABridge.class.getName(), Game.launchIntent().getComponent().getClassName());
		Game game = Game.start();
		System.out.println("scene " + game.sceneId() + ": " + game.scene().getClass().getSimpleName());
		// At setup the scene id is 0; one 16 ms frame later it is 1, the menu.
		assertEquals(0, game.sceneId());
		game.frames(1);
		System.out.println("scene " + game.sceneId() + ": " + game.scene().getClass().getSimpleName());
		assertEquals(1, game.sceneId());

		TextureManager textures = Game.field(game.activity, "textureManager");
		// No load method sets menuBgRegion or gameOverBgRegion: those scenes show other backgrounds.
		for (Field field : TextureManager.class.getFields()) {
			boolean unused = field.getName().equals("menuBgRegion") || field.getName().equals("gameOverBgRegion");
			// A public field must be non-null exactly when it is not one of the two names above,
			// so a new public region that nothing loads fails here under its own name.
			assertEquals(field.getName(), !unused, field.get(textures) != null);
		}
		assertSize(game, "game/duck.png", textures.duck);
		assertEquals(128, textures.duck.getTileWidth());
		assertSize(game, "game/box.png", textures.boxTextureRegion);
		assertSize(game, "menu/sound.png", textures.soundTextureRegion);
		for (TextureRegion page : textures.level4Instruction) {
			assertSize(game, "levelSelect/level_4/level2_001.png", page);
		}

		AudioManager audio = Game.field(game.activity, "audioManager");
		for (Field field : AudioManager.class.getFields()) {
			assertNotNull(field.getName(), field.get(audio));
		}

		SharedPreferences preferences = game.activity.getPreferences(RigABridge.MODE_PRIVATE);
		// Both defaults are the opposite of the expected value, so these pass only if the start
		// actually wrote PREF_FIRST_RUN false and soundOn true.
		assertFalse(preferences.getBoolean("PREF_FIRST_RUN", true));
		assertTrue(preferences.getBoolean("soundOn", false));
		// Only level 1 is open at first; winning a level opens the next.
		for (int level = 1; level <= 24; level++) {
			// For each level the default is the opposite of the expected value: level 1 expects
			// false with default true, and level 5 expects true with default false. Every key must
			// therefore have been stored.
			assertEquals(level > 1, preferences.getBoolean("level_" + level + "_locked", level == 1));
		}
	}

	/**
	 * Decodes only the image bounds (inJustDecodeBounds), so no pixels are allocated, then
	 * compares width and height with the region; the asset path is the failure message.
	 */
	private static void assertSize(Game game, String asset, TextureRegion region) throws Exception {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = game.activity.getAssets().open(asset)) {
			BitmapFactory.decodeStream(in, null, options);
		}
		assertEquals(asset, options.outWidth, region.getWidth());
		assertEquals(asset, options.outHeight, region.getHeight());
	}
}
