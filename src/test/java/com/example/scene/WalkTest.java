/*
 * Starts the duck's walk on level 3, with and without a path between bolts A and B, and follows it
 * to the game-over screen. It checks when built pieces get dynamic bodies, which sounds play and
 * how often, worm pickup, joints breaking under load and the timeout for a duck that stops moving.
 * It also checks how the game reacts to contacts between bodies tagged by user-data strings, using
 * bodies made directly in the scene's physics world.
 */
package com.example.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.example.Game;
import com.example.common.Constants;
import com.example.manager.AudioManager;
import com.example.objects.Box;
import com.example.objects.Duck;
import com.example.objects.PathLine;
import com.example.objects.Worm;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Walk, worms, breaking joints, winning and losing, on level 3 (bolts A and B either side of the gap). */
@RunWith(RobolectricTestRunner.class)
public class WalkTest {
	/**
	 * These are the same bolt centres as in BuildToolsTest: both on y 449 and 137 px apart.
	 */
	private static final float AX = 291, AY = 449, BX = 428, BY = 449;

	private Game game;
	private GameScene scene;
	private AudioManager audio;
	private Duck duck;

	@Before
	public void playLevel3() {
		game = Game.startAtLevel(3);
		scene = (GameScene) game.scene();
		audio = Game.field(game.activity, "audioManager");
		duck = Game.field(scene, "duck");
	}

	@Test
	public void walkStartsOnceAndTurnsThePiecesDynamic() {
		game.tap(895, 26);
		game.drag(AX, AY, BX, BY);
		PathLine pathLine = Game.field(scene, "pathLine");
		game.tap(985, 26);
		game.tap(700, 150);
		Box box = scene.getDynamicBoxes().get(0);
		// A box placed before the walk has no body yet; it gets a dynamic one when walk is tapped.
		assertNull(box.getBoxBody());
		assertTrue(audio.construction.isPlaying());

		game.tap(30, 26);
		AnimatedSprite walk = Game.field(scene, "walkButton");
		assertEquals(1, walk.getCurrentTileIndex());
		assertEquals(BodyDef.BodyType.DynamicBody, pathLine.getPathLineBody().getType());
		assertEquals(BodyDef.BodyType.DynamicBody, box.getBoxBody().getType());
		assertFalse(audio.construction.isPlaying());
		assertTrue(audio.duckWalk.isPlaying());
		assertTrue(audio.duckWalk.isLooping());
		game.frames(10);
		// Box2D velocity is in metres per second, so at 32 px a metre the duck moves right at 144
		// px a second.
		assertEquals(4.5f, duck.getDuckBody().getLinearVelocity().x, 0.01f);
		assertTrue(duck.getCurrentTileIndex() >= 32);

		// no more pieces, and walk does not start again
		game.tap(985, 26);
		game.tap(600, 150);
		assertEquals(1, scene.getDynamicBoxes().size());
		game.tap(30, 26);
		assertEquals(1, walk.getCurrentTileIndex());
	}

	@Test
	public void bridgeWinsTheLevelPickingUpTheWorms() {
		// Level 4 is locked first, so the last assertion shows that winning level 3 unlocks it.
		game.activity.getPreferences(0).edit().putBoolean("level_4_locked", true).commit();
		game.tap(895, 26);
		game.drag(AX, AY, BX, BY);
		ArrayList<Entity> worms = children(scene, Worm.class);
		game.tap(30, 26);
		while (game.sceneId() == 3) {
			game.frames(10);
			// Both of the path's joints must still hold every 10 frames until the level ends.
			assertEquals(2, scene.getRevoluteJointsList().size());
		}
		// Both worms are picked up, each with one worm sound, and their sprites leave the scene.
		// One frame after the win the game scene has no children.
		assertEquals(2, Constants.wormsCollected, 0);
		assertEquals(2, audio.worm.getPlayCount());
		for (Entity worm : worms) {
			assertNull(worm.getParent());
		}
		assertEquals(1, audio.completed.getPlayCount());
		assertEquals(Constants.WON, Constants.gameStatus);
		game.frames(1);
		assertEquals(0, scene.getChildCount());

		Entity over = game.scene();
		assertEquals(4, game.sceneId());
		assertNotNull(child(over, "NEXT"));
		assertNotNull(child(over, "RELOAD"));
		assertNotNull(child(over, "BACK"));
		// The won screen has one 600 px sprite and two 48 px sprites among its children; the lost
		// screen below has one 400 px sprite and no NEXT.
		assertEquals(1, spritesWide(over, 600));
		assertEquals(2, spritesWide(over, 48));
		assertFalse(game.activity.getPreferences(0).getBoolean("level_4_locked", true));
	}

	@Test
	public void walkingWithoutABridgeFallsAndLoses() {
		game.tap(30, 26);
		while (game.sceneId() == 3) {
			game.frames(10);
		}
		// A y above 600 means the duck has fallen past the bottom of the camera.
		assertTrue(duck.getY() > 600);
		assertEquals(Constants.LOST, Constants.gameStatus);
		assertEquals(1, audio.levelFail.getPlayCount());
		Entity over = game.scene();
		assertEquals(1, spritesWide(over, 400));
		assertNotNull(child(over, "RELOAD"));
		assertNull(child(over, "NEXT"));
	}

	@Test
	public void duckStuckForOver500FramesLoses() {
		game.tap(30, 26);
		game.frames(1);
		// Making the duck's body static after the walk starts keeps it in place. At 1 + 495 frames
		// the level is still on, and by 506 it is lost.
		duck.getDuckBody().setType(BodyDef.BodyType.StaticBody);
		game.frames(495);
		assertEquals(3, game.sceneId());
		game.frames(10);
		assertEquals(4, game.sceneId());
		assertEquals(Constants.LOST, Constants.gameStatus);
		assertEquals(1, audio.levelFail.getPlayCount());
	}

	@Test
	public void jointsOfAPathLeaningOverTheGapBreakUnderLoad() {
		game.tap(895, 26);
		// The path leans from A up to (391, 369) over the gap. Its two joints hold for the 30
		// frames before walking and break within 60 frames once the walk starts.
		game.drag(AX, AY, AX + 100, AY - 80);
		PathLine pathLine = Game.field(scene, "pathLine");
		assertEquals(2, scene.getRevoluteJointsList().size());
		game.frames(30);
		assertEquals(2, scene.getRevoluteJointsList().size());
		game.tap(30, 26);
		for (int frame = 0; frame < 60 && !scene.getRevoluteJointsList().isEmpty(); frame++) {
			game.frames(1);
			// The path body's own joint list must shrink together with the scene's joint list on
			// every frame.
			assertTrue(pathLine.getPathLineBody().getJointList().size() == scene.getRevoluteJointsList().size());
		}
		assertTrue(scene.getRevoluteJointsList().isEmpty());
		game.frames(60);
		// With both joints gone, the path falls past the camera's bottom within 60 frames.
		assertTrue(pathLine.getTouchablePathLine().getY() > 600);
	}

	@Test
	public void contactsTagWormsAndEndTheLevelOnlyForTheirPairs() {
		// Each pair is made of two bodies whose centres are 5 px apart and which are 32 px wide,
		// so they overlap at once. A worm touching a duck is retagged "WORMDESTROY" whichever is
		// made first; a worm beside a box keeps its tag, and the level goes on.
		PhysicsWorld world = Game.field(scene, "physicsWorld");
		Body worm1 = body(world, "WORM", 100, 100), duck1 = body(world, "DUCK", 105, 100);
		Body duck2 = body(world, "DUCK", 300, 100), worm2 = body(world, "WORM", 305, 100);
		Body box = body(world, "BOX", 500, 100), worm3 = body(world, "WORM", 505, 100);
		game.frames(2);
		assertEquals("WORMDESTROY", worm1.getUserData());
		assertEquals("WORMDESTROY", worm2.getUserData());
		assertEquals("WORM", worm3.getUserData());
		assertEquals("DUCK", duck1.getUserData());
		assertEquals("BOX", box.getUserData());
		assertEquals(3, game.sceneId());

		// A duck touching a DUCKCHILD body ends the level as won.
		body(world, "DUCKCHILD", 700, 100);
		body(world, "DUCK", 705, 100);
		game.frames(2);
		assertEquals(4, game.sceneId());
		assertEquals(Constants.WON, Constants.gameStatus);
	}

	/**
	 * Makes a body 1 m square (32 px at 32 px a metre) centred at the given pixel point. The body
	 * is dynamic only for "DUCK" and carries the tag as its user data.
	 */
	private static Body body(PhysicsWorld world, String tag, float x, float y) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = tag.equals("DUCK") ? BodyDef.BodyType.DynamicBody : BodyDef.BodyType.StaticBody;
		bodyDef.position.set(x / 32, y / 32);
		Body body = world.createBody(bodyDef);
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(0.5f, 0.5f);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = 1;
		body.createFixture(fixtureDef);
		body.setUserData(tag);
		return body;
	}

	/**
	 * Returns all direct children of the given type, in child order.
	 */
	private static ArrayList<Entity> children(Entity parent, Class<?> type) {
		ArrayList<Entity> found = new ArrayList<Entity>();
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (type.isInstance(parent.getChild(i))) {
				found.add(parent.getChild(i));
			}
		}
		return found;
	}

	/**
	 * Returns the first direct child whose user data equals the key, or null; NavigationTest calls
	 * it with strings and with the Integer 24.
	 */
	static Entity child(Entity parent, Object userData) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (userData.equals(parent.getChild(i).getUserData())) {
				return parent.getChild(i);
			}
		}
		return null;
	}

	/**
	 * Counts the Sprite children whose width equals the given value exactly.
	 */
	private static int spritesWide(Entity parent, float width) {
		int count = 0;
		for (Entity sprite : children(parent, Sprite.class)) {
			count += ((Sprite) sprite).getWidth() == width ? 1 : 0;
		}
		return count;
	}
}
