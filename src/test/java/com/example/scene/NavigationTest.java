/*
 * Follows each way between the game's scenes: menu (1), level select (2), game (3), game over (4)
 * and instructions (5). It uses taps at known button positions, the back key, and the activity's
 * pause and resume through the Robolectric controller. Each step checks the scene id, the current
 * level, the sound setting and which tracks are playing. Every test starts its own game with all
 * levels unlocked.
 */
package com.example.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.example.Game;
import com.example.common.Constants;
import com.example.manager.AudioManager;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every screen leads where the game says: touches, the back key, pause and resume. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	/**
	 * Sound is switched on before the start, so the menu opens with a known setting; when soundOn
	 * is false, one tap on the menu's sound button at (895, 540) turns it off.
	 */
	private static Game start(boolean soundOn) {
		Constants.isSoundOn = true;
		Game game = Game.start();
		game.frames(1);
		game.unlockLevels();
		if (!soundOn) {
			game.tap(895, 540);
		}
		return game;
	}

	private static AudioManager audio(Game game) {
		return Game.field(game.activity, "audioManager");
	}

	private static void back(Game game) {
		// Only the key-down event is sent; the frame after it lets the scene change take effect.
		game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.frames(1);
	}

	@Test
	public void menuSoundButtonTogglesAndHoldsAtTheNextStart() {
		Game game = start(true);
		AnimatedSprite sound = (AnimatedSprite) WalkTest.child(game.scene(), "sound");
		assertTrue(audio(game).bgMusic.isPlaying());
		game.tap(895, 540);
		assertEquals(1, sound.getCurrentTileIndex());
		assertFalse(Constants.isSoundOn);
		assertFalse(audio(game).bgMusic.isPlaying());
		game.tap(895, 540);
		assertEquals(0, sound.getCurrentTileIndex());
		assertTrue(Constants.isSoundOn);
		assertTrue(audio(game).bgMusic.isPlaying());
		game.tap(895, 540);

		Game next = start(true);
		assertEquals(1, ((AnimatedSprite) WalkTest.child(next.scene(), "sound")).getCurrentTileIndex());
		assertFalse(Constants.isSoundOn);
		assertFalse(audio(next).bgMusic.isPlaying());
		next.openLevelSelect();
		assertEquals(2, next.sceneId());
	}

	@Test
	public void levelSelectShowsUnlockedLevelsAndAnswersOnlyThem() {
		Game game = start(true);
		// Level 7 is locked in the preferences before the level select is built; the tap at (2, 2)
		// leaves the menu showing.
		game.activity.getPreferences(0).edit().putBoolean("level_7_locked", true).commit();
		game.tap(2, 2);
		assertEquals(1, game.sceneId());
		game.openLevelSelect();
		Scene select = game.scene();
		Entity icon24 = WalkTest.child(select, 24);
		// Icon 24 is in the sixth column and fourth row: x = 87 + 5 * 150 = 837 and y = 100 + 3 *
		// 110 = 430. playLevel taps 50 px right of and below each icon's corner, so level 1 is
		// tapped at (137, 150).
		assertEquals(87 + 5 * 150, icon24.getX(), 0);
		assertEquals(100 + 3 * 110, icon24.getY(), 0);
		// One number text is shown per unlocked level, 23 with level 7 locked, padded to two
		// characters as in " 7" and "24".
		assertEquals(23, LevelsTest.texts(select).size());
		assertFalse(LevelsTest.texts(select).contains(" 7"));
		assertTrue(LevelsTest.texts(select).contains(" 9"));
		assertTrue(LevelsTest.texts(select).contains("24"));
		// (137, 260) is level 7's locked icon, and neither this tap nor the one at (1000, 590)
		// leaves the level select; (40, 40) then returns to the menu.
		game.tap(137, 260);
		game.tap(1000, 590);
		assertEquals(2, game.sceneId());
		game.tap(40, 40);
		assertEquals(1, game.sceneId());
	}

	@Test
	public void levelsWithInstructionsShowAPageEveryTwoSeconds() {
		Game game = start(false);
		game.openLevelSelect();
		// Pairs of level and page count. Each wait of 126 frames (2016 ms) adds one page as a
		// child of the instructions scene, and one more wait after the last page opens the game
		// scene.
		int[][] pages = { { 1, 4 }, { 4, 9 }, { 6, 5 }, { 8, 4 } };
		for (int[] level : pages) {
			game.tap(137 + 150 * ((level[0] - 1) % 6), 150 + 110 * ((level[0] - 1) / 6));
			assertEquals(5, game.sceneId());
			Scene instructions = game.scene();
			for (int page = 1; page <= level[1]; page++) {
				game.frames(126);
				assertEquals(page, instructions.getChildCount());
			}
			game.frames(126);
			assertEquals(3, game.sceneId());
			assertEquals(level[0], Constants.currentLevelId);
			game.tap(32, 562);
			game.frames(1);
		}
		// Level 5, in the fifth column of the first row, has no instructions and goes straight to
		// the game scene.
		game.tap(137 + 150 * 4, 150);
		assertEquals(3, game.sceneId());
	}

	@Test
	public void gameSceneHomeAndReload() {
		Game game = start(true);
		game.openLevelSelect();
		GameScene first = game.playLevel(5);
		// (987, 562) reloads the level: a new GameScene for level 5 shows, and one frame later the
		// old scene has no children left.
		game.tap(987, 562);
		assertEquals(3, game.sceneId());
		assertNotSame(first, game.scene());
		assertEquals(5, Constants.currentLevelId);
		game.frames(1);
		assertEquals(0, first.getChildCount());
		game.tap(32, 562);
		assertEquals(2, game.sceneId());
	}

	@Test
	public void gameOverButtonsLeadOn() {
		Game game = start(false);
		game.openLevelSelect();
		game.playLevel(3);
		walkTo(game, false);
		game.tap(640, 282);
		assertEquals(3, game.sceneId());
		assertEquals(3, Constants.currentLevelId);
		walkTo(game, false);
		game.tap(384, 282);
		assertEquals(2, game.sceneId());

		game.playLevel(3);
		walkTo(game, true);
		game.tap(512, 282);
		assertEquals(3, game.sceneId());
		walkTo(game, true);
		game.tap(640, 282);
		assertEquals(4, Constants.currentLevelId);
		assertEquals(5, game.sceneId());

		// After the last level there is no next.
		Constants.currentLevelId = 24;
		// With level 24 as the current level, the game-over screen is built without a NEXT child,
		// and a tap where NEXT would sit leaves scene 4 showing.
		game.activity.setScene(4);
		assertNull(WalkTest.child(game.scene(), "NEXT"));
		game.tap(640, 282);
		assertEquals(4, game.sceneId());
	}

	/**
	 * Waits 30 frames, optionally lays the path between level 3's bolts at (291, 449) and (428,
	 * 449), then taps walk at (30, 26). It runs 10 frames at a time until the game scene is gone,
	 * then checks the result matches whether a bridge was laid.
	 */
	private static void walkTo(Game game, boolean bridge) {
		game.frames(30);
		if (bridge) {
			game.tap(895, 26);
			game.drag(291, 449, 428, 449);
		}
		game.tap(30, 26);
		while (game.sceneId() == 3) {
			game.frames(10);
		}
		assertEquals(bridge ? Constants.WON : Constants.LOST, Constants.gameStatus);
	}

	@Test
	public void backKeyLeadsBackOrOn() {
		Game game = start(true);
		game.openLevelSelect();
		back(game);
		assertEquals(1, game.sceneId());
		game.openLevelSelect();
		game.playLevel(2);
		assertTrue(audio(game).construction.isPlaying());
		back(game);
		assertEquals(2, game.sceneId());
		assertFalse(audio(game).construction.isPlaying());
		game.playLevel(3);
		walkTo(game, false);
		back(game);
		assertEquals(2, game.sceneId());
		game.tap(137, 150);
		assertEquals(5, game.sceneId());
		back(game);
		assertEquals(3, game.sceneId());
		assertEquals(1, Constants.currentLevelId);
		back(game);
		back(game);
		assertEquals(1, game.sceneId());
		assertFalse(game.activity.isFinishing());
		back(game);
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void pauseAndResumeRestartOnlyWhatWasPlaying() {
		Game game = start(true);
		game.openLevelSelect();
		game.playLevel(2);
		AudioManager audio = audio(game);
		assertTrue(audio.construction.isPlaying());
		game.controller.pause();
		assertFalse(audio.construction.isPlaying());
		game.controller.resume();
		assertTrue(audio.construction.isPlaying());
		assertFalse(audio.duckWalk.isPlaying());
		assertFalse(audio.bgMusic.isPlaying());
		game.frames(5);

		game.controller.pause();
		Constants.isSoundOn = false;
		game.controller.resume();
		assertFalse(audio.construction.isPlaying());
	}
}
