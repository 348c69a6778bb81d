/*
 * Plays all 24 levels in one game from the level select. For each it checks the title, the
 * pieces-left counter and the joints and boxes the level lays. After 60 frames it checks that the
 * duck and its child rest on the ground with every joint angle still 0. The home button then
 * returns to the level select before the next level. A second test removes the path that level 5
 * lays between two bolts.
 */
package com.example.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.example.Game;
import com.example.common.Constants;
import com.example.objects.Bolt;
import com.example.objects.Duck;
import com.example.objects.DuckChild;
import com.example.objects.Worm;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every level builds from the level select, and its pieces settle before the walk. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {
	/**
	 * The pieces allowed on each level, indexed by level number, with index 0 unused. The game
	 * scene shows the value as "n X " before anything is built, for example "5 X " on level 3.
	 */
	private static final int[] MAX_OBJECT = { 0, 3, 4, 5, 6, 16, 7, 8, 8, 17, 5, 13, 6, 19, 6, 13, 13, 10, 11, 8,
			10, 6, 10, 16, 12 };

	@Test
	public void everyLevelBuildsAndSettles() {
		Constants.isSoundOn = true;
		Game game = Game.start();
		game.frames(1);
		game.unlockLevels();
		game.openLevelSelect();
		for (int n = 1; n <= 24; n++) {
			GameScene scene = game.playLevel(n);
			assertEquals(n, Constants.currentLevelId);
			assertTrue("Level " + n, texts(scene).contains("Level " + n));
			assertTrue("objects left " + n, texts(scene).contains(MAX_OBJECT[n] + " X "));
			Duck duck = Game.field(scene, "duck");
			DuckChild duckChild = (DuckChild) find(scene, DuckChild.class);
			assertNotNull(find(scene, Worm.class));
			for (Bolt bolt : scene.getBoltList()) {
				assertNotNull(bolt.getBoltBody());
			}
			int joints = scene.getRevoluteJointsList().size();
			// Only levels 4, 5 and 6 start with revolute joints (4, 6 and 2), and only level 8
			// starts with dynamic boxes (2).
			assertEquals("joints of level " + n, n == 4 ? 4 : n == 5 ? 6 : n == 6 ? 2 : 0, joints);
			assertEquals(n == 8 ? 2 : 0, scene.getDynamicBoxes().size());

			game.frames(60);
			Body duckBody = duck.getDuckBody();
			Body childBody = (Body) duckChild.getUserData();
			assertEquals(BodyDef.BodyType.DynamicBody, duckBody.getType());
			// A vertical speed within 0.01 of zero for both the duck and its child means they have
			// landed and stopped falling.
			assertEquals(0, duckBody.getLinearVelocity().y, 0.01f);
			assertEquals(0, childBody.getLinearVelocity().y, 0.01f);
			// The polygon from game/duck.xml reaches 45 px below the duck's centre, at 32 px a metre,
			// so the resting duck's centre is 45 px above the ground it stands on.
			assertEquals(ground(scene, duck) - 45, duckBody.getPosition().y * 32, 1.5f);
			// Built pieces stay where they are put: a joint's angle starts at 0 whatever the pieces' angles.
			for (RevoluteJoint joint : scene.getRevoluteJointsList()) {
				assertEquals(0, joint.getJointAngle(), 0.001f);
			}
			assertFalse(duckBody.getPosition().y * 32 > 600);

			// (32, 562) is the home button; one frame later the level select (2) shows, where
			// playLevel taps the next icon.
			game.tap(32, 562);
			game.frames(1);
			assertEquals(2, game.sceneId());
		}
	}

	@Test
	public void removingLevel5sPathFreesItsTwoBolts() {
		Game game = Game.startAtLevel(5);
		GameScene scene = (GameScene) game.scene();
		// The two bolts are found by hit-testing near the ends of the path level 5 lays.
		Bolt left = BuildToolsTest.boltAt(scene, 146, 328), right = BuildToolsTest.boltAt(scene, 273, 324);
		assertTrue(left.getConnectedBolts().contains(right));
		// remove on, then a press on the middle of the path that Level5 lays between them
		game.tap(940, 81);
		game.tap(209, 332);
		game.frames(1);
		assertFalse(left.getConnectedBolts().contains(right));
		assertFalse(right.getConnectedBolts().contains(left));
	}

	private static float ground(GameScene scene, Duck duck) {
		// Takes the duck's horizontal centre and returns the highest top, meaning the smallest y,
		// of any ColorBox spanning it. For example, with the centre at 132 and boxes topped at 500
		// and 450 both spanning it, the result is 450. With no such box it returns 600, the
		// camera's bottom.
		float duckX = duck.getX() + duck.getWidth() / 2;
		float top = 600;
		for (int i = 0; i < scene.getChildCount(); i++) {
			Entity child = scene.getChild(i);
			if (child instanceof com.example.objects.ColorBox) {
				com.example.objects.ColorBox box = (com.example.objects.ColorBox) child;
				if (box.getX() <= duckX && duckX <= box.getX() + box.getWidth()) {
					top = Math.min(top, box.getY());
				}
			}
		}
		return top;
	}

	/**
	 * Returns the first direct child of the given type, or null if there is none.
	 */
	private static Entity find(Entity scene, Class<?> type) {
		for (int i = 0; i < scene.getChildCount(); i++) {
			if (type.isInstance(scene.getChild(i))) {
				return scene.getChild(i);
			}
		}
		return null;
	}

	/**
	 * Collects the strings of the Text children in child order. BuildToolsTest and NavigationTest
	 * use it to read titles, counters and level numbers.
	 */
	static ArrayList<String> texts(Entity scene) {
		ArrayList<String> texts = new ArrayList<String>();
		for (int i = 0; i < scene.getChildCount(); i++) {
			if (scene.getChild(i) instanceof Text) {
				texts.add(((Text) scene.getChild(i)).getText());
			}
		}
		return texts;
	}
}
