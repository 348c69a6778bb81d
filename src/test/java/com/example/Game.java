package com.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.common.Constants;
import com.example.manager.DataManager;
import com.example.rigabridge.RigABridge;
import com.example.scene.GameScene;

import java.lang.reflect.Field;
import java.time.Duration;

import org.anddev.andengine.entity.scene.Scene;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives the running game as a player would: the launcher intent, frames, touches on the engine's view. */
public class Game {
	public final ActivityController<RigABridge> controller;
	public final RigABridge activity;

	private Game(ActivityController<RigABridge> controller) {
		this.controller = controller;
		this.activity = controller.get();
	}

	public static Intent launchIntent() {
		// The intent is looked up by package name, so this returns null unless that package
		// declares a launcher activity.
		return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mitalio");
	}

	/** Starts the game through the manifest's launcher intent; never destroy it (onDestroy exits). */
	public static Game start() {
		// setup() takes the activity through create, start, post-create, resume and visible before
		// returning.
		return new Game(Robolectric.buildActivity(RigABridge.class, launchIntent()).setup());
	}

	public Scene scene() {
		return activity.getEngine().getScene();
	}

	public int sceneId() {
		// The scene's user data carries its id. The tests use 0 loading, 1 menu, 2 level select, 3
		// game, 4 game over and 5 instructions. A scene with no user data throws
		// NullPointerException.
		return Integer.parseInt(scene().getUserData().toString());
	}

	/** Lets the engine run n frames of 16 ms on Robolectric's clock. */
	public void frames(int n) {
		// Example: 30 frames advance the clock by 480 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * n));
	}

	/** A touch at a point in camera units (1024 x 600), scaled to the view's pixels. */
	public void touch(int action, float x, float y) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Example: x = 512 on a 2048 px wide view lands at 1024 px. Down time, event time and meta
		// state are all 0.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x * view.getWidth() / 1024f, y * view.getHeight() / 600f, 0);
		view.dispatchTouchEvent(event);
		// The event goes back to the pool and must not be touched after this.
		event.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** Starts the game with sound on and plays level n from the level select until it settles. */
	public static Game startAtLevel(int n) {
		Constants.isSoundOn = true;
		Game game = start();
		game.frames(1);
		// This runs before the level select opens, so that scene is built with every icon
		// unlocked.
		game.unlockLevels();
		game.openLevelSelect();
		game.playLevel(n);
		game.frames(30);
		return game;
	}

	/** Levels 2 to 24 start locked: opens them through the game's DataManager, as winning each one does. */
	public void unlockLevels() {
		DataManager data = field(activity, "dataManager");
		for (int n = 2; n <= 24; n++) {
			data.setLevelLockedData(n);
		}
	}

	/** From the menu, the play button opens the level select. */
	public void openLevelSelect() {
		tap(920, 415);
	}

	/** From the level select, a touch on level n's icon; frames run until its game scene shows. */
	public GameScene playLevel(int n) {
		// Icons sit six to a row, 150 apart across and 110 down. Example: level 8 is tapped at
		// (287, 260).
		tap(137 + 150 * ((n - 1) % 6), 150 + 110 * ((n - 1) / 6));
		// Levels with instructions show scene 5 first, so frames keep running. This loops forever
		// if the level never opens.
		while (sceneId() != 3) {
			frames(30);
		}
		return (GameScene) scene();
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			// getDeclaredField sees only fields declared on the owner's own runtime class, not
			// inherited ones.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			// A renamed or missing field fails the test rather than returning null.
			throw new AssertionError(e);
		}
	}
}
