/*
 * Exercises the building tools of the game scene on level 3 through real touches. Each test starts
 * a fresh game at that level, finds bolts A and B by hit-testing their known centres, then lays
 * path lines, pins, ropes and boxes and uses the remove tool. Results are read from the scene's
 * object counter, its joint, body and box lists, the bolts' connections and private fields read by
 * reflection. In camera units the buttons are path (895, 26), box (985, 26), remove (940, 81), pin
 * (895, 136) and rope (985, 136).
 */
package com.example.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.example.Game;
import com.example.objects.Bolt;
import com.example.objects.Box;
import com.example.objects.PathLine;
import com.example.objects.Pin;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The building tools on level 3 (five pieces): bolt A at (291, 449) and bolt B at (428, 449), the
 * duck standing left of A, colour-box grounds either side of the gap.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildToolsTest {
	/**
	 * Both bolts lie on y 449, 137 px apart; the path width, rope length and link positions below
	 * all follow from that gap.
	 */
	private static final float AX = 291, AY = 449, BX = 428, BY = 449;

	private Game game;
	private GameScene scene;
	private Bolt boltA, boltB;

	@Before
	public void playLevel3() {
		// startAtLevel has already run 30 frames after the scene showed, so the bolts have settled
		// before they are looked up.
		game = Game.startAtLevel(3);
		scene = (GameScene) game.scene();
		boltA = boltAt(scene, AX, AY);
		boltB = boltAt(scene, BX, BY);
	}

	@Test
	public void toolButtonsTurnOneToolOnAndStopAtThePieceLimit() {
		AnimatedSprite path = Game.field(scene, "pathButton"), pin = Game.field(scene, "pinButton");
		AnimatedSprite box = Game.field(scene, "boxButton"), remove = Game.field(scene, "removeButton");
		AnimatedSprite rope = Game.field(scene, "ropeButton");
		game.tap(895, 26);
		assertEquals(0, path.getCurrentTileIndex());
		game.tap(895, 136);
		assertEquals(1, pin.getCurrentTileIndex());
		assertEquals(1, path.getCurrentTileIndex());
		assertFalse((Boolean) Game.field(scene, "isPathLineOn"));
		game.tap(985, 136);
		assertEquals(0, rope.getCurrentTileIndex());
		assertEquals(0, pin.getCurrentTileIndex());
		game.tap(985, 26);
		assertEquals(0, box.getCurrentTileIndex());
		assertEquals(1, rope.getCurrentTileIndex());
		// A second tap on the box button while it is on turns it off, leaving no placing tool on.
		game.tap(985, 26);
		assertEquals(1, box.getCurrentTileIndex());
		assertFalse((Boolean) Game.field(scene, "isBoxOn"));

		// Five boxes fill level 3's limit; then the placing tools no longer answer, remove still does.
		game.tap(985, 26);
		// The six taps fall on a grid 4 wide, 95 px by 80 px apart: (560, 200), (655, 200), (750,
		// 200), (845, 200), (560, 280), (655, 280). The sixth tap is past the limit, so the count
		// stays at 5.
		for (int i = 0; i < 6; i++) {
			game.tap(560 + 95 * (i % 4), 200 + 80 * (i / 4));
		}
		assertEquals(5, scene.getObjectCounter());
		assertEquals(5, scene.getDynamicBoxes().size());
		// At the limit the path button keeps tile 1, which means it does not turn on.
		game.tap(895, 26);
		assertEquals(1, path.getCurrentTileIndex());
		game.tap(940, 81);
		assertEquals(1, remove.getCurrentTileIndex());
		assertTrue(scene.isRemoveOn());
		game.tap(940, 81);
		assertFalse(scene.isRemoveOn());
	}

	@Test
	public void pathJoinsTwoBoltsOnce() {
		game.tap(895, 26);
		game.drag(AX, AY, BX, BY - 3);
		PathLine pathLine = Game.field(scene, "pathLine");
		assertEquals(1, scene.getObjectCounter());
		assertTrue(LevelsTest.texts(scene).contains("4 X "));
		assertEquals(BX - AX, pathLine.getWidth(), 0.5f);
		assertEquals(0, pathLine.getRotation(), 0.5f);
		assertNotNull(pathLine.getPathLineBody());
		// There is one revolute joint for each bolt end, and these are also the scene's only
		// joints.
		assertEquals(2, pathLine.getPathLineBody().getJointList().size());
		assertEquals(2, scene.getRevoluteJointsList().size());
		assertTrue(boltA.getConnectedBolts().contains(boltB));
		assertTrue(boltB.getConnectedBolts().contains(boltA));
		assertSame(scene, pathLine.getTouchablePathLine().getParent());

		// Drawing the same pair again, in reverse, adds neither a piece nor joints.
		game.drag(BX, BY, AX, AY);
		assertEquals(1, scene.getObjectCounter());
		assertEquals(2, scene.getRevoluteJointsList().size());
	}

	@Test
	public void pathEndingInFreeSpaceMakesABoltAtItsEnd() {
		int bolts = scene.getBoltList().size();
		game.tap(895, 26);
		game.drag(BX, BY, BX + 100, BY - 100);
		assertEquals(1, scene.getObjectCounter());
		Bolt end = scene.getBoltList().get(scene.getBoltList().size() - 1);
		assertTrue(scene.getBoltList().size() > bolts);
		assertEquals(BX + 100, end.getX() + end.getWidth() / 2, 8);
		assertEquals(BY - 100, end.getY() + end.getHeight() / 2, 8);
		assertTrue(boltB.getConnectedBolts().contains(end));
		assertEquals(2, scene.getRevoluteJointsList().size());
		assertTrue(scene.getBodiesDynamic().contains(end.getBoltBody()));
	}

	@Test
	public void pathsTooShortTooLongOrCrossingAreRefused() {
		game.tap(895, 26);
		game.drag(AX, AY, AX + 40, AY);
		game.drag(AX, AY, AX + 200, AY);
		// into the duck standing left of bolt A, then into the left ground's inner area
		game.touch(MotionEvent.ACTION_DOWN, AX, AY);
		game.touch(MotionEvent.ACTION_MOVE, AX - 100, AY - 40);
		PathLine pathLine = Game.field(scene, "pathLine");
		// While the pointer is over a refused spot the path shows at half alpha; on release it is
		// taken off the scene.
		assertEquals(0.5f, pathLine.getAlpha(), 0);
		game.touch(MotionEvent.ACTION_UP, AX - 100, AY - 40);
		assertNull(pathLine.getParent());
		game.drag(AX, AY, AX - 90, AY + 70);
		assertEquals(0, scene.getObjectCounter());
		assertEquals(0, scene.getRevoluteJointsList().size());
		assertTrue(boltA.getConnectedBolts().isEmpty());
	}

	@Test
	public void pinHasASensorBodyAndARefusedPinIsTransparent() {
		game.tap(895, 136);
		game.touch(MotionEvent.ACTION_DOWN, AX, AY);
		game.touch(MotionEvent.ACTION_MOVE, AX + 200, AY);
		Pin refused = Game.field(scene, "pin");
		assertEquals(0.5f, refused.getAlpha(), 0);
		game.touch(MotionEvent.ACTION_UP, AX + 200, AY);
		assertEquals(0, scene.getObjectCounter());

		game.drag(AX, AY, BX, BY);
		Pin pin = Game.field(scene, "pin");
		assertEquals(1, scene.getObjectCounter());
		assertTrue(pin.getPinBody().getFixtureList().get(0).isSensor());
		assertEquals(2, pin.getPinBody().getJointList().size());
		assertTrue(boltA.getConnectedBolts().contains(boltB));
	}

	@Test
	public void ropeHangsLinksBetweenTwoBolts() {
		game.tap(985, 136);
		game.drag(AX, AY, AX + 10, AY);
		assertEquals(0, scene.getObjectCounter());
		int children = scene.getChildCount();
		game.drag(AX, AY, BX, BY);
		assertEquals(1, scene.getObjectCounter());
		// 137 px: a first link, one middle link (the touchable one) and a last link of the rest
		assertEquals(children + 3, scene.getChildCount());
		assertEquals(50, links().get(0).getHeight(), 0);
		// laid from bolt B toward bolt A: the middle link starts one link on from B's centre
		assertEquals(BX - 50, links().get(0).getX(), 1);
		assertEquals(BY, links().get(0).getY(), 1);
		assertTrue(boltA.getConnectedBolts().contains(boltB));
		// A second rope between the same bolts, laid in reverse, is not counted.
		game.drag(BX, BY, AX, AY);
		assertEquals(1, scene.getObjectCounter());

		// a rope released in free space hangs a new bolt where it is released, wherever the bolt was touched
		int bolts = scene.getBoltList().size();
		// Pressed 15 px right and 20 px below B's centre the press still hits bolt B. The new bolt
		// is centred on the release x within 1 px and on its y within 8 px.
		game.drag(BX + 15, BY + 20, BX + 120, BY - 60);
		assertEquals(2, scene.getObjectCounter());
		assertTrue(scene.getBoltList().size() > bolts);
		Bolt end = scene.getBoltList().get(scene.getBoltList().size() - 1);
		assertEquals(BX + 120, end.getX() + end.getWidth() / 2, 1);
		assertEquals(BY - 60, end.getY() + end.getHeight() / 2, 8);

		// 94.5 px down from bolt A, the new bolt's centre is exactly two links away: the rope still holds it
		game.drag(AX, AY, AX, AY + 94.5f);
		// After the drag the last bolt in the list is the bolt under test. Through 60 frames its y
		// must stay a number and above 600, the bottom of the 1024 x 600 camera.
		end = scene.getBoltList().get(scene.getBoltList().size() - 1);
		game.frames(60);
		assertFalse(Float.isNaN(end.getY()));
		assertTrue(end.getY() < 600);
	}

	@Test
	public void onePressRemovesOneOfTwoCrossingRopes() {
		game.tap(985, 136);
		game.drag(AX, AY, AX + 120, AY - 120);
		game.drag(BX, BY, BX - 120, BY - 120);
		assertEquals(4, links().size());
		game.tap(940, 81);
		// where a middle link of each rope lies across the other's
		game.tap(365, 380);
		// The press is checked one frame later: exactly one rope, with its two links, is gone.
		game.frames(1);
		assertEquals(1, scene.getObjectCounter());
		assertEquals(2, links().size());
	}

	@Test
	public void boxIsPlacedMovedAndKeptUnlessItOverlaps() {
		game.tap(985, 26);
		game.touch(MotionEvent.ACTION_DOWN, 600, 200);
		Box box = Game.field(scene, "box");
		assertEquals(87, box.getWidth(), 0);
		assertEquals(600 - 43, box.getX(), 0);
		game.touch(MotionEvent.ACTION_MOVE, 650, 250);
		game.touch(MotionEvent.ACTION_UP, 650, 250);
		assertEquals(650 - 43, box.getX(), 0);
		assertEquals(250 - 32, box.getY(), 0);
		assertEquals(1, scene.getObjectCounter());
		assertTrue(scene.getDynamicBoxes().contains(box));

		// over bolt B, then over the right ground's inner area
		game.touch(MotionEvent.ACTION_DOWN, BX, BY - 20);
		Box overBolt = Game.field(scene, "box");
		assertEquals(0.5f, overBolt.getAlpha(), 0);
		game.touch(MotionEvent.ACTION_UP, BX, BY - 20);
		// (700, 520) is over the right ground, so this box is refused too and the count stays at
		// 1.
		game.tap(700, 520);
		assertEquals(1, scene.getObjectCounter());
		assertEquals(1, scene.getDynamicBoxes().size());
		assertNull(overBolt.getParent());
	}

	@Test
	public void removeTakesPiecesAwayWithTheirJointsAndBodies() {
		game.tap(895, 26);
		game.drag(AX, AY, BX, BY);
		PathLine pathLine = Game.field(scene, "pathLine");
		game.tap(895, 136);
		game.drag(BX, BY, BX + 120, BY - 80);
		Pin pin = Game.field(scene, "pin");
		game.tap(985, 136);
		game.drag(AX, AY, AX + 60, AY - 100);
		game.tap(985, 26);
		game.tap(700, 200);
		Box box = Game.field(scene, "box");
		assertEquals(4, scene.getObjectCounter());

		game.tap(940, 81);
		game.tap((AX + BX) / 2, AY + 5);
		tapCentre(Game.<Pin>field(pin, "touchablePin"));
		tapCentre(links().get(0));
		game.tap(700, 200);
		game.frames(1);
		assertEquals(0, scene.getObjectCounter());
		assertTrue(LevelsTest.texts(scene).contains("5 X "));
		assertNull(pathLine.getTouchablePathLine().getParent());
		assertTrue(links().isEmpty());
		assertNull(box.getParent());
		assertTrue(scene.getDynamicBoxes().isEmpty());
		assertTrue(scene.getRevoluteJointsList().isEmpty());
		assertFalse(scene.getBodiesDynamic().contains(pathLine.getPathLineBody()));
		assertFalse(boltA.getConnectedBolts().contains(boltB));
	}

	@Test
	public void turnedShapesTouchAndCollideByTheirTurnedCorners() {
		// A box below a 45 degree path lies inside the path's bounding box but clear of the path.
		game.tap(985, 26);
		// The box centred at (580, 405) covers about x 537 to 624 and y 373 to 437.
		game.tap(580, 405);
		assertEquals(1, scene.getObjectCounter());
		game.tap(895, 26);
		// A 45 degree path from B to (548, 329) has a bounding box from x 428 to 548 and from y
		// 329 to 449.
		game.drag(BX, BY, BX + 120, BY - 120);
		assertEquals(2, scene.getObjectCounter());
		PathLine diagonal = Game.field(scene, "pathLine");
		game.frames(1);
		// A second path from B that would end at (548, 409) is refused, so the count stays at 2.
		game.drag(BX, BY, BX + 120, BY - 40);
		assertEquals(2, scene.getObjectCounter());

		// With remove on, a touch in the corner of its bounding box misses the path; one on it takes it.
		game.tap(940, 81);
		// At x 528 the diagonal passes through y 449 - (528 - 428) = 349, so (528, 439) lies in
		// the bounding box but 90 px below the line and is a miss.
		game.tap(BX + 100, BY - 10);
		game.frames(1);
		assertSame(scene, diagonal.getTouchablePathLine().getParent());
		// At x 488 the line is at y 389, and (488, 394) is 5 px off it, so this press removes the
		// path.
		game.tap(BX + 60, BY - 55);
		game.frames(1);
		assertNull(diagonal.getTouchablePathLine().getParent());
		assertEquals(1, scene.getObjectCounter());
	}

	/**
	 * Taps the scene centre of a piece whose position depends on how the game laid it, such as the
	 * pin's touchable sprite or a rope link.
	 */
	private void tapCentre(Entity piece) {
		float[] centre = ((org.anddev.andengine.entity.shape.Shape) piece).getSceneCenterCoordinates();
		game.tap(centre[0], centre[1]);
	}

	/**
	 * Rope links are scene children whose user data is "ROPE"; they are returned in child order,
	 * so index 0 is the first link added.
	 */
	private java.util.ArrayList<Sprite> links() {
		java.util.ArrayList<Sprite> links = new java.util.ArrayList<Sprite>();
		for (int i = 0; i < scene.getChildCount(); i++) {
			if ("ROPE".equals(scene.getChild(i).getUserData())) {
				links.add((Sprite) scene.getChild(i));
			}
		}
		return links;
	}

	/**
	 * Returns the first bolt in the scene's list whose area contains the point, and fails with
	 * that point in the message if none does. LevelsTest uses it too.
	 */
	static Bolt boltAt(GameScene scene, float x, float y) {
		for (Bolt bolt : scene.getBoltList()) {
			if (bolt.contains(x, y)) {
				return bolt;
			}
		}
		throw new AssertionError("no bolt at " + x + ", " + y);
	}
}
