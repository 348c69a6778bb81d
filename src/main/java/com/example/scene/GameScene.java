/*
 * Runs one puzzle level. It builds the level's scenery, color boxes, bolts, duck, duck children,
 * worms and per-level extras from a level XML list. The player then joins bolts with ropes, path
 * lines and pins, or drops boxes, until a per-level budget of pieces is spent. Each down/move/up
 * touch sequence shares x1, y1, startBolt and isObjectInDrawingMode to draw a preview, check it
 * and commit it to the physics world. Committed pieces go into boltList, bodiesDynamic,
 * revoluteJointsList, spriteList and dynamicBoxes, which the walk button later turns dynamic. Each
 * frame, over-bent joints are destroyed, and clearScene tears everything down before another scene
 * is set.
 */
package com.example.scene;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.example.common.Constants;
import com.example.manager.AudioManager;
import com.example.manager.BodyManager;
import com.example.manager.DataManager;
import com.example.manager.LevelManager;
import com.example.manager.TextureManager;
import com.example.objects.BackGroundObjects;
import com.example.objects.Bolt;
import com.example.objects.Box;
import com.example.objects.ColorBox;
import com.example.objects.Duck;
import com.example.objects.DuckChild;
import com.example.objects.Level4;
import com.example.objects.Level5;
import com.example.objects.Level6;
import com.example.objects.Level8;
import com.example.objects.PathLine;
import com.example.objects.Pin;
import com.example.objects.Rope;
import com.example.objects.Worm;
import com.example.parsing.Child;
import com.example.physics.PhysicsListener;
import com.example.rigabridge.RigABridge;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;

/**
 * Acts as its own area and scene touch listener. Area touches serve the home and reload sprites;
 * scene touches drive the walk button, the tool buttons and the drawing of pieces.
 */
public class GameScene extends Scene implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener {

	/**
	 * Tags stored as user data on the home and reload sprites and matched case-insensitively in
	 * onAreaTouched.
	 */
	private static final String BACK = "back";
	private static final String RELOAD = "reload";
	private TextureManager textureManager;
	/**
	 * Label showing how many pieces may still be placed, as "<remaining> X ". It is rewritten
	 * whenever objectCounter changes here or through setObjectsLeftText.
	 */
	private ChangeableText objectsLeft;
	private DataManager dataManager;

	/**
	 * Fixed-step world that the scene's update handlers step. The level's bodies and joints live
	 * in it, contacts go to a PhysicsListener, and clearScene disposes it.
	 */
	private FixedStepPhysicsWorld physicsWorld;

	/**
	 * Preview sprite stretched from the start bolt while a rope is dragged. It is detached on
	 * release, and the committed piece is a separate Rope object.
	 */
	private Sprite rope;
	private Duck duck;
	private Pin pin;

	/**
	 * startBolt is set by the down touch that begins a drawing. endBolt is the bolt the finished
	 * piece is joined to: either one under the finger or one created at the free end.
	 */
	private Bolt startBolt, endBolt;
	private Box box;

	/**
	 * Tool flags. Any button press that turns one on turns the other four off, so button handling
	 * leaves at most one of them true.
	 */
	private boolean isPathLineOn = false;
	private boolean isPinOn = false;
	private boolean isRopeOn = false;
	private boolean isBoxOn = false;
	private boolean isRemoveOn = false;
	/**
	 * x1 and y1 hold the start bolt's center for the current drawing, and x2 and y2 the last
	 * finger position. disX and disY are written by getLength as squared deltas.
	 */
	private float x1, y1, x2, y2, disX, disY, distance;

	/**
	 * True from a down touch that hit a bolt (or placed a box) until the matching release commits
	 * or discards the piece. Move and up events do nothing while it is false.
	 */
	private boolean isObjectInDrawingMode = false;

	/**
	 * Tool buttons whose tile index doubles as their on/off state. Path, rope and box use tile 0
	 * for on and 1 for off; pin and remove use 1 for on and 0 for off. The walk button goes from
	 * tile 0 to 1 once the duck starts.
	 */
	private AnimatedSprite walkButton;
	private AnimatedSprite pathButton;
	private AnimatedSprite pinButton;
	private AnimatedSprite ropeButton;
	private AnimatedSprite boxButton;
	private AnimatedSprite removeButton;
	private LevelManager levelManager;
	private ArrayList<Child> objectList;
	private PathLine pathLine;

	/**
	 * Bodies switched to DynamicBody when the walk button is pressed. It holds path line and pin
	 * bodies and the bolts created at free ends, while bolts read from the level file are never
	 * added here. It is also handed to the level 4, 5 and 6 builders.
	 */
	private ArrayList<Body> bodiesDynamic;
	/**
	 * Bolts a drawing can start or end on: the level file's bolts plus those created at free ends.
	 * Each Bolt is constructed with this list.
	 */
	private ArrayList<Bolt> boltList;

	/**
	 * Joints made through createJoint. onManagedUpdate checks them every frame and destroys any
	 * that bend too far.
	 */
	private ArrayList<RevoluteJoint> revoluteJointsList;
	/**
	 * Sprites that a dragged path line, pin or box is tested against for overlap: the level's
	 * bolts and placed boxes.
	 */
	private ArrayList<Sprite> spriteList;
	/**
	 * Rectangles list handed to each ColorBox, Duck and DuckChild. Path lines, pins and boxes that
	 * overlap any entry are marked invalid.
	 */
	private ArrayList<Rectangle> rectList;
	/**
	 * Boxes placed by the player; the list is also handed to the level 8 builder. Their bodies are
	 * created only when the walk button is pressed.
	 */
	private ArrayList<Box> dynamicBoxes;
	private RigABridge rigABridge;
	private BodyManager bodyManager;

	private AudioManager audioManager;

	/**
	 * Order matters: the physics world and its contact listener must exist before loadLevelData
	 * creates bodies, and the buttons are attached after the level objects. The maxObject and
	 * objectCounter initializers have already run by then, because field initializers execute
	 * before the constructor body.
	 */
	public GameScene(TextureManager textureManager, RigABridge rigABridge,
			DataManager dataManager, AudioManager audioManager) {
		// The user data is the scene id that rigABridge.setScene takes when reloading this level.
		this.setUserData(Constants.GAME_SCENE);
		// The background sprite uses a copy of the game background region and turns on dithering
		// before its first draw.
		this.setBackground(new SpriteBackground(new Sprite(0, 0,
				textureManager.gameBgRegion.deepCopy()) {

			@Override
			protected void onInitDraw(GL10 pGL) {
				GLHelper.enableDither(pGL);

				super.onInitDraw(pGL);
			}
		}));

		this.audioManager = audioManager;
		this.rigABridge = rigABridge;
		this.textureManager = textureManager;
		this.dataManager = dataManager;
		bodiesDynamic = new ArrayList<Body>();
		boltList = new ArrayList<Bolt>();
		revoluteJointsList = new ArrayList<RevoluteJoint>();
		spriteList = new ArrayList<Sprite>();
		rectList = new ArrayList<Rectangle>();
		dynamicBoxes = new ArrayList<Box>();
		// Resets the shared worm tally so that a reload or a new level counts from zero.
		Constants.wormsCollected = 0;

		bodyManager = new BodyManager(rigABridge);
		// Steps 60 times per second, with gravity of SensorManager.GRAVITY_EARTH along positive y,
		// which points down the screen. The false argument disables body sleeping.
		physicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0,
				SensorManager.GRAVITY_EARTH), false);

		PhysicsListener physicsListener = new PhysicsListener(rigABridge, this,
				physicsWorld, audioManager, textureManager);
		physicsWorld.setContactListener(physicsListener);

		loadLevelData();

		createGameSceneButtons();

		// Sorts the children by z-index. All the buttons and labels use 150.
		this.sortChildren();

		// Registering the world as an update handler is what steps the simulation each frame;
		// clearScene's clearUpdateHandlers removes it again.
		registerUpdateHandler(physicsWorld);
		this.setOnAreaTouchListener(this);
		this.setTouchAreaBindingEnabled(true);
		this.setOnSceneTouchListener(this);

		// The construction loop is rewound and restarted each time the scene is created, so a
		// reload starts it from the beginning.
		if (Constants.isSoundOn) {
			audioManager.construction.seekTo(0);
			audioManager.construction.play();
			audioManager.construction.setLooping(true);
		}

	}

	// maximum number of objects that can be placed, indexed by level id
	private int[] maxObject = { 0, 3, 4, 5, 6, 16, 7, 8, 8, 17, 5, 13, 6, 19,
			6, 13, 13, 10, 11, 8, 10, 6, 10, 16, 12 };
	/**
	 * Pieces committed so far. Every build branch requires it to be below maxObject for the
	 * current level, and the walk button sets it to 100, above every entry. Example: level 2
	 * allows 4, so after the fourth commit the label reads "0 X " and no tool except remove
	 * responds.
	 */
	private int objectCounter;

	/**
	 * Attaches the home and reload sprites, which are registered as touch areas, plus the level
	 * title, the remaining-pieces label and six button sprites. The walk and tool buttons are not
	 * registered; onSceneTouchEvent hit-tests them by hand with contains.
	 */
	private void createGameSceneButtons() {
		// home button
		Sprite backSprite = new Sprite(0, 530,
				textureManager.homeTextureRegion.deepCopy());
		backSprite.setUserData(BACK);
		backSprite.setZIndex(150);
		registerTouchArea(backSprite);
		this.attachChild(backSprite);

		// reload button
		Sprite replaySprite = new Sprite(955, 530,
				textureManager.retryTextureRegion.deepCopy());
		replaySprite.setUserData(RELOAD);
		replaySprite.setZIndex(150);

		Text text = new Text(482, 2, textureManager.gameSceneFonts1,
				"Level " + Constants.currentLevelId);
		text.setZIndex(150);
		this.attachChild(text);

		// objectCounter is still 0 here, so this shows the full budget, e.g. "3 X " on level 1. A
		// level id outside 0 to 24 throws ArrayIndexOutOfBoundsException here.
		objectsLeft = new ChangeableText(830, 65,
				textureManager.gameSceneFonts2, ""
						+ (maxObject[Constants.currentLevelId] - objectCounter)
						+ " X ");
		objectsLeft.setZIndex(150);
		this.attachChild(objectsLeft);

		this.registerTouchArea(replaySprite);
		this.attachChild(replaySprite);

		walkButton = new AnimatedSprite(0, 0,
				textureManager.walkButtonTextureRegion.deepCopy());
		walkButton.setZIndex(150);
		walkButton.setUserData("walk");
		walkButton.setCurrentTileIndex(0);
		this.attachChild(walkButton);

		// Each starting tile marks the button as off under its own convention (see the button
		// fields).
		pathButton = new AnimatedSprite(860, 0,
				textureManager.pathButtonTextureRegion.deepCopy());
		pathButton.setZIndex(150);
		pathButton.setCurrentTileIndex(1);
		this.attachChild(pathButton);

		pinButton = new AnimatedSprite(860, 110,
				textureManager.pinButtonTextureRegion.deepCopy());
		pinButton.setCurrentTileIndex(0);
		pinButton.setZIndex(150);
		this.attachChild(pinButton);

		boxButton = new AnimatedSprite(950, 0,
				textureManager.boxButtonTextureRegion.deepCopy());
		boxButton.setCurrentTileIndex(1);
		boxButton.setZIndex(150);
		this.attachChild(boxButton);

		removeButton = new AnimatedSprite(905, 55,
				textureManager.removeButtonTextureRegion.deepCopy());
		removeButton.setZIndex(150);
		removeButton.setCurrentTileIndex(0);
		this.attachChild(removeButton);

		ropeButton = new AnimatedSprite(950, 110,
				textureManager.ropeButtonTextureRegion.deepCopy());
		ropeButton.setZIndex(150);
		ropeButton.setCurrentTileIndex(1);
		this.attachChild(ropeButton);
	}

	/**
	 * Loads "level<id>.xml" and walks the list three times. Background objects are attached first,
	 * then color boxes, then bolts, the duck, duck children and worms, whatever their order in the
	 * file. In every pass, a width and height both 0 means the texture region's own size is
	 * passed. The builders for levels 4, 5, 6 and 8 run last.
	 */
	private void loadLevelData() {
		levelManager = new LevelManager(rigABridge);
		objectList = levelManager.loadLevel("level"
				+ Constants.currentLevelId + ".xml");

		for (int i = 0; i < objectList.size(); i++) {

			String type = objectList.get(i).getType();
			final float x = objectList.get(i).getX();
			final float y = objectList.get(i).getY();
			final float rotation = objectList.get(i).getRotation();
			final float width = objectList.get(i).getWidth();
			final float height = objectList.get(i).getHeight();

			// Creating Buildings object
			if (type.equalsIgnoreCase("buildings")) {
				// Only both dimensions at 0 selects the region size. If just one is 0, both values
				// are passed on unchanged.
				if (height == 0.0f && width == 0.0f) {
					createBackGroundObject(x, y,
							textureManager.buildingsTextureRegion.getWidth(),
							textureManager.buildingsTextureRegion.getHeight(),
							textureManager.buildingsTextureRegion, rotation);
				} else {
					createBackGroundObject(x, y, width, height,
							textureManager.buildingsTextureRegion, rotation);
				}

			} else if (type.equalsIgnoreCase("house")) {
				if (height == 0.0f && width == 0.0f) {
					createBackGroundObject(x, y,
							textureManager.houseTextureRegion.getWidth(),
							textureManager.houseTextureRegion.getHeight(),
							textureManager.houseTextureRegion, rotation);
				} else {
					createBackGroundObject(x, y, width, height,
							textureManager.houseTextureRegion, rotation);
				}

			} else if (type.equalsIgnoreCase("lampPost")) {
				if (height == 0.0f && width == 0.0f) {
					createBackGroundObject(x, y,
							textureManager.lampPostTextureRegion.getWidth(),
							textureManager.lampPostTextureRegion.getHeight(),
							textureManager.lampPostTextureRegion, rotation);
				} else {
					createBackGroundObject(x, y, width, height,
							textureManager.lampPostTextureRegion, rotation);
				}

			} else if (type.equalsIgnoreCase("tree1")) {
				if (height == 0.0f && width == 0.0f) {
					createBackGroundObject(x, y,
							textureManager.tree1TextureRegion.getWidth(),
							textureManager.tree1TextureRegion.getHeight(),
							textureManager.tree1TextureRegion, rotation);
				} else {
					createBackGroundObject(x, y, width, height,
							textureManager.tree1TextureRegion, rotation);
				}

			} else if (type.equalsIgnoreCase("tree2")) {
				if (height == 0.0f && width == 0.0f) {
					createBackGroundObject(x, y,
							textureManager.tree2TextureRegion.getWidth(),
							textureManager.tree2TextureRegion.getHeight(),
							textureManager.tree2TextureRegion, rotation);
				} else {
					createBackGroundObject(x, y, width, height,
							textureManager.tree2TextureRegion, rotation);
				}

			}

		}

		// Second pass: color boxes, each given the physics world, this scene and rectList.
		for (int i = 0; i < objectList.size(); i++) {

			String type = objectList.get(i).getType();
			final float x = objectList.get(i).getX();
			final float y = objectList.get(i).getY();
			final float rotation = objectList.get(i).getRotation();
			final float width = objectList.get(i).getWidth();
			final float height = objectList.get(i).getHeight();

			// Creating color boxes
			if (type.equalsIgnoreCase("blueBox")) {
				if (height == 0.0f && width == 0.0f) {
					createColorBox(x, y,
							textureManager.blueBoxTextureRegion.getWidth(),
							textureManager.blueBoxTextureRegion.getHeight(),
							textureManager.blueBoxTextureRegion, rotation);
				} else {
					createColorBox(x, y, width, height,
							textureManager.blueBoxTextureRegion, rotation);
				}

			} else if (type.equalsIgnoreCase("purpleBox")) {
				if (height == 0.0f && width == 0.0f) {
					createColorBox(x, y,
							textureManager.purpleBoxTextureRegion.getWidth(),
							textureManager.purpleBoxTextureRegion.getHeight(),
							textureManager.purpleBoxTextureRegion, rotation);
				} else {
					createColorBox(x, y, width, height,
							textureManager.purpleBoxTextureRegion, rotation);
				}

			} else if (type.equalsIgnoreCase("whiteBox")) {
				if (height == 0.0f && width == 0.0f) {
					createColorBox(x, y,
							textureManager.whiteBoxTextureRegion.getWidth(),
							textureManager.whiteBoxTextureRegion.getHeight(),
							textureManager.whiteBoxTextureRegion, rotation);
				} else {
					createColorBox(x, y, width, height,
							textureManager.whiteBoxTextureRegion, rotation);
				}

			} else if (type.equalsIgnoreCase("orangeBox")) {
				if (height == 0.0f && width == 0.0f) {
					createColorBox(x, y,
							textureManager.orangeBoxTextureRegion.getWidth(),
							textureManager.orangeBoxTextureRegion.getHeight(),
							textureManager.orangeBoxTextureRegion, rotation);
				} else {
					createColorBox(x, y, width, height,
							textureManager.orangeBoxTextureRegion, rotation);
				}
			}
		}

		// Third pass: bolts, the duck, duck children and worms. Each type is tested with its own
		// if, but a type string can match only one of them.
		for (int i = 0; i < objectList.size(); i++) {

			String type = objectList.get(i).getType();
			final float x = objectList.get(i).getX();
			final float y = objectList.get(i).getY();
			final float rotation = objectList.get(i).getRotation();
			final float width = objectList.get(i).getWidth();
			final float height = objectList.get(i).getHeight();

			// Creating bolts object
			if (type.equalsIgnoreCase("bolt")) {
				if (height == 0.0f && width == 0.0f) {
					createBolt(x, y,
							textureManager.boltTextureRegion.getWidth(),
							textureManager.boltTextureRegion.getHeight(),
							textureManager.boltTextureRegion, rotation);
				} else {
					createBolt(x, y, width, height,
							textureManager.boltTextureRegion, rotation);
				}
			}

			// Creating duck object
			if (type.equalsIgnoreCase("duck")) {
				if (height == 0.0f && width == 0.0f) {
					createDuck(x, y, textureManager.duck.getWidth(),
							textureManager.duck.getHeight(),
							textureManager.duck, rotation);
				} else {
					createDuck(x, y, width, height, textureManager.duck,
							rotation);
				}

			}

			// Creating duck child object
			if (type.equalsIgnoreCase("duckChild")) {
				if (height == 0.0f && width == 0.0f) {
					createDuckChild(
							x,
							y,
							textureManager.duckChildJumping.getWidth(),
							textureManager.duckChildJumping.getHeight(),
							textureManager.duckChildJumping, rotation);
				} else {
					createDuckChild(x, y, width, height,
							textureManager.duckChildJumping, rotation);
				}

			}

			// Creating worm object
			if (type.equalsIgnoreCase("worm")) {
				if (height == 0.0f && width == 0.0f) {
					createWorm(x, y,
							textureManager.wormAnimateTextureRegion.getWidth(),
							textureManager.wormAnimateTextureRegion.getHeight(),
							textureManager.wormAnimateTextureRegion, rotation);
				} else {
					createWorm(x, y, width, height,
							textureManager.wormAnimateTextureRegion, rotation);
				}

			}

		}

		// These builders run after every file bolt is in boltList and receive the shared lists
		// named in their constructor calls.
		if (Constants.currentLevelId == 8) {
			new Level8(textureManager, physicsWorld, this, dynamicBoxes,
					rigABridge);
		}

		if (Constants.currentLevelId == 4) {
			new Level4(textureManager, physicsWorld, this, boltList,
					bodiesDynamic, rigABridge);
		}

		if (Constants.currentLevelId == 5) {
			new Level5(textureManager, physicsWorld, this, boltList,
					bodiesDynamic, rigABridge);
		}
		if (Constants.currentLevelId == 6) {
			new Level6(textureManager, physicsWorld, this, boltList,
					bodiesDynamic, rigABridge);
		}

	}

	/**
	 * Background objects are attached with no physics world and no entry in any list, so they
	 * never block drawings.
	 */
	public void createBackGroundObject(final float x, final float y,
			final float width, final float height, TextureRegion textureRegion,
			float rotation) {

		BackGroundObjects backGroundObjects = new BackGroundObjects(x, y,
				width, height, textureRegion, rotation);
		this.attachChild(backGroundObjects);
	}

	/**
	 * Color boxes get the physics world and rectList; entries in that list later block path lines,
	 * pins and boxes.
	 */
	public void createColorBox(final float x, final float y,
			final float width, final float height, TextureRegion textureRegion,
			float rotation) {

		ColorBox colorBox = new ColorBox(x, y, width, height, textureRegion,
				physicsWorld, this, rectList);
		this.attachChild(colorBox);
	}

	/**
	 * File bolts are forced to StaticBody and never go into bodiesDynamic, so they stay fixed
	 * after the walk starts. They also join spriteList and boltList, so they can anchor drawings
	 * and block boxes.
	 */
	public void createBolt(final float x, final float y, final float width,
			final float height, TextureRegion textureRegion, float rotation) {

		Bolt bolt = new Bolt(x, y, width, height, textureRegion, physicsWorld,
				this, boltList);
		bolt.getBoltBody().setType(BodyDef.BodyType.StaticBody);
		spriteList.add(bolt);
		boltList.add(bolt);
		this.attachChild(bolt);
	}

	/**
	 * The duck is sized from the tile width and height of the duck region, not from the width and
	 * height arguments. It is the object the walk button starts, so a level without a duck entry
	 * leaves duck null for onSceneTouchEvent.
	 */
	public void createDuck(final float x, final float y, final float width,
			final float height, TiledTextureRegion textureRegion, float rotation) {

		duck = new Duck(x, y, textureManager.duck.getTileWidth(),
				textureManager.duck.getTileHeight(), textureManager.duck,
				physicsWorld, bodyManager, this, rigABridge, rectList,
				audioManager);
		this.attachChild(duck);
	}

	/**
	 * Like createDuck, the size comes from the jumping region's tile size. The child gets
	 * rectList, but this scene keeps no reference to it.
	 */
	public void createDuckChild(final float x, final float y,
			final float width, final float height,
			TiledTextureRegion textureRegion, float rotation) {

		DuckChild duckChild = new DuckChild(x, y,
				textureManager.duckChildJumping.getTileWidth(),
				textureManager.duckChildJumping.getTileHeight(),
				textureManager.duckChildJumping, physicsWorld, rectList);
		this.attachChild(duckChild);
	}

	public void createWorm(final float x, final float y, final float width,
			final float height, TiledTextureRegion textureRegion, float rotation) {

		Worm worm = new Worm(x, y,
				textureManager.wormAnimateTextureRegion.getTileWidth(),
				textureManager.wormAnimateTextureRegion.getTileHeight(),
				textureManager.wormAnimateTextureRegion, physicsWorld, this,
				rigABridge, audioManager);
		this.attachChild(worm);
	}

	/**
	 * Runs before the children update. Any listed joint whose angle leaves -0.14 to 0.14 radians
	 * (about 8 degrees either way) is destroyed and dropped from the list, so a piece bent past
	 * that comes loose.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// joints bent beyond the allowed angle break
		for (int i = 0; i < revoluteJointsList.size(); i++) {
			if (revoluteJointsList.get(i) != null) {
				if (revoluteJointsList.get(i).getJointAngle() > 0.14f
						|| revoluteJointsList.get(i).getJointAngle() < -0.14f) {
					physicsWorld.destroyJoint(revoluteJointsList.get(i));
					revoluteJointsList.remove(i);
				}
			} else {
				System.out.println("joint is null");
			}

		}

		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Acts on a down touch on a sprite by its user data. Home tears the scene down and shows level
	 * select; reload tears it down and asks for a new game scene. Any other touch returns false so
	 * it can be handled elsewhere.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent touchEvent,
			ITouchArea touchArea, float localX, float localY) {

		if ((touchArea instanceof Sprite)) {

			if (touchEvent.isActionDown()) {

				Sprite checkSprite = (Sprite) touchArea;

				String spriteUserData = checkSprite.getUserData().toString();

				if (spriteUserData.equalsIgnoreCase(BACK)) {
					// do back function
					this.clearScene();
					rigABridge.setScene(Constants.LEVEL_SELECT_SCENE);
					return true;
				} else if (spriteUserData.equalsIgnoreCase(RELOAD)) {
					this.clearScene();
					rigABridge.setScene(Constants.GAME_SCENE);
					return true;
				}

			}
		}
		return false;
	}

	/**
	 * A single if/else chain decides each event: the walk button first, then a tool button under a
	 * down touch, then the drawing logic of the active tool. Every tool button except remove, and
	 * all drawing, respond only while objectCounter is below the level's maxObject. The method
	 * returns true on every path, so the scene consumes every touch.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
		// Fires once, because tile 0 means the walk has not started and it is set to 1 right away.
		if (walkButton.getCurrentTileIndex() == 0 && touchEvent.isActionDown()
				&& walkButton.contains(touchEvent.getX(), touchEvent.getY())) {

			walkButton.setCurrentTileIndex(1);

			// 100 is above every maxObject entry (the largest is 19), so nothing more can be
			// picked or drawn once the duck walks.
			objectCounter = 100;
			System.out.println("revolute joint list : "
					+ revoluteJointsList.size());

			// Null entries are skipped with a message and do not stop the switch for the rest.
			for (int i = 0; i < bodiesDynamic.size(); i++) {

				if (bodiesDynamic.get(i) != null) {
					bodiesDynamic.get(i).setType(BodyDef.BodyType.DynamicBody);

				} else {
					System.out.println("body is null");
				}
			}

			// Box bodies are created only now, so placed boxes have no physics presence while
			// building.
			for (int i = 0; i < dynamicBoxes.size(); i++) {
				System.out.println("size of dynamic box list : "
						+ dynamicBoxes.size());
				dynamicBoxes.get(i).createBody(physicsWorld);
				dynamicBoxes.get(i).getBoxBody().setType(BodyDef.BodyType.DynamicBody);
			}

			// Needs duck, which is set only when the level file had a duck entry.
			duck.setStartWalkingDuck(true);

			if(audioManager != null && Constants.isSoundOn){
				audioManager.construction.pause();
				audioManager.duckWalk.seekTo(0);
				audioManager.duckWalk.play();
				audioManager.duckWalk.setLooping(true);
			}

			return true;

		} else if (objectCounter < maxObject[Constants.currentLevelId]
				&& touchEvent.isActionDown()
				&& pathButton.contains(touchEvent.getX(), touchEvent.getY())) {

			// Selecting path turns every other tool off and puts their buttons on their off tiles;
			// a second press only turns path off. Example: with rope on (tile 0), pressing path
			// sets rope back to tile 1 and isRopeOn to false.
			if (pathButton.getCurrentTileIndex() == 1) {
				pathButton.setCurrentTileIndex(0);
				isPinOn = false;
				isPathLineOn = true;
				isRopeOn = false;
				isBoxOn = false;
				isRemoveOn = false;
				pinButton.setCurrentTileIndex(0);
				removeButton.setCurrentTileIndex(0);
				ropeButton.setCurrentTileIndex(1);
				boxButton.setCurrentTileIndex(1);
			} else {
				pathButton.setCurrentTileIndex(1);
				isPathLineOn = false;
			}

		} else if (objectCounter < maxObject[Constants.currentLevelId]
				&& touchEvent.isActionDown()
				&& pinButton.contains(touchEvent.getX(), touchEvent.getY())) {
			// Pin uses the opposite tile convention: tile 0 is off, so a press on tile 0 turns it
			// on.
			if (pinButton.getCurrentTileIndex() == 0) {
				pinButton.setCurrentTileIndex(1);
				isPinOn = true;
				isPathLineOn = false;
				isRopeOn = false;
				isBoxOn = false;
				isRemoveOn = false;
				pathButton.setCurrentTileIndex(1);
				removeButton.setCurrentTileIndex(0);
				ropeButton.setCurrentTileIndex(1);
				boxButton.setCurrentTileIndex(1);
			} else {
				pinButton.setCurrentTileIndex(0);
				isPinOn = false;
			}
		} else if (objectCounter < maxObject[Constants.currentLevelId]
				&& touchEvent.isActionDown()
				&& boxButton.contains(touchEvent.getX(), touchEvent.getY())) {

			if (boxButton.getCurrentTileIndex() == 1) {
				boxButton.setCurrentTileIndex(0);
				isPinOn = false;
				isPathLineOn = false;
				isRopeOn = false;
				isBoxOn = true;
				isRemoveOn = false;
				pathButton.setCurrentTileIndex(1);
				removeButton.setCurrentTileIndex(0);
				ropeButton.setCurrentTileIndex(1);
				pinButton.setCurrentTileIndex(0);
			} else {
				boxButton.setCurrentTileIndex(1);
				isBoxOn = false;
			}

		} else if (touchEvent.isActionDown()
				&& removeButton.contains(touchEvent.getX(), touchEvent.getY())) {
			// This is the one tool toggle that does not check the piece budget, so it still works
			// after the budget is spent or the walk has begun.
			if (removeButton.getCurrentTileIndex() == 0) {
				removeButton.setCurrentTileIndex(1);
				isPinOn = false;
				isPathLineOn = false;
				isRopeOn = false;
				isBoxOn = false;
				isRemoveOn = true;
				pathButton.setCurrentTileIndex(1);
				boxButton.setCurrentTileIndex(1);
				ropeButton.setCurrentTileIndex(1);
				pinButton.setCurrentTileIndex(0);
			} else {
				removeButton.setCurrentTileIndex(0);
				isRemoveOn = false;
			}
		} else if (objectCounter < maxObject[Constants.currentLevelId]
				&& touchEvent.isActionDown()
				&& ropeButton.contains(touchEvent.getX(), touchEvent.getY())) {
			if (ropeButton.getCurrentTileIndex() == 1) {
				ropeButton.setCurrentTileIndex(0);
				isPinOn = false;
				isPathLineOn = false;
				isRopeOn = true;
				isBoxOn = false;
				isRemoveOn = false;
				pathButton.setCurrentTileIndex(1);
				removeButton.setCurrentTileIndex(0);
				boxButton.setCurrentTileIndex(1);
				pinButton.setCurrentTileIndex(0);
			} else {
				ropeButton.setCurrentTileIndex(1);
				isRopeOn = false;
			}
		} else if (objectCounter < maxObject[Constants.currentLevelId]
				&& isRopeOn) {
			// A down touch starts a rope only on a bolt, and the first bolt in boltList that
			// contains the point wins. The preview is anchored at that bolt's center: a bolt at
			// (100, 200) sized 48 by 51 gives (124, 225.5), which also becomes x1, y1. A miss
			// starts nothing.
			if (touchEvent.isActionDown()) {
				for (int i = 0; i < boltList.size(); i++) {
					if (boltList.get(i).contains(touchEvent.getX(),
							touchEvent.getY())) {

						startBolt = boltList.get(i);
						isObjectInDrawingMode = true;
						System.out
								.println("touched on available bolt");
						float selectedBoltX = boltList.get(i).getX();
						float selectedBoltWidth = boltList.get(i).getWidth() / 2;
						float selectedBoltCenterX = selectedBoltX
								+ selectedBoltWidth;

						float selectedBoltY = boltList.get(i).getY();
						float selectedBoltHeight = boltList.get(i).getHeight() / 2;
						float selectedBoltCenterY = selectedBoltY
								+ selectedBoltHeight;
						rope = new Sprite(selectedBoltCenterX,
								selectedBoltCenterY, 10, 10,
								textureManager.bigRopeTextureRegion);
						this.attachChild(rope);
						// the rope starts at the bolt center, as it is drawn
						x1 = selectedBoltCenterX;
						y1 = selectedBoltCenterY;
						sortChildren();

						break;

					}
				}
				sortChildren();
				return true;
			} // if user move the finger
			else if (touchEvent.isActionMove()) {

				// While dragging, the preview runs from x1, y1 to the finger, with length from
				// getLength and angle from getAngle. A finger at (224, 225.5) gives a 100-pixel
				// rope at 0 degrees. Ropes are not tested for overlap or maximum length.
				if (isObjectInDrawingMode) {
					// assign values to x2,y2
					x2 = touchEvent.getX();
					y2 = touchEvent.getY();

					// set rope size
					distance = getLength(x1, y1, x2, y2);
					rope.setSize(distance, 10);

					float angle = getAngle(x1, y1, x2, y2);
					sortChildren();
					// set rope rotation
					rope.setRotation(angle);

				}
			} else if (touchEvent.isActionUp()) {

				// user released the finger from the screen
				if (isObjectInDrawingMode) {

					// Ropes shorter than 30 pixels are discarded without spending the budget.
					if (rope.getWidth() < 30) {
						isObjectInDrawingMode = false;
						rope.detachSelf();
						return true;
					}
					// The angle is read from the preview before it is detached and is passed on to
					// the new Rope.
					float angle = rope.getRotation();

					// the rope ends on an existing bolt
					for (int i = 0; i < boltList.size(); i++) {
						if (boltList.get(i).contains(touchEvent.getX(),
								touchEvent.getY())) {
							rope.detachSelf();
							// Each link is recorded on both bolts, so a second rope, path line or
							// pin between the same two bolts is rejected without spending the
							// budget.
							if (startBolt.getConnectedBolts()
									.contains(boltList.get(i))) {
								System.out
										.println("already connected with this bolt");
								isObjectInDrawingMode = false;
								rope.detachSelf();
								return true;
							}
							objectCounter++;
							objectsLeft.setText(""
									+ (maxObject[Constants.currentLevelId] - objectCounter)
									+ " X ");
							System.out.println("object counter : " + objectCounter);

							// Storing the link on both sides makes the duplicate check work
							// whichever end a later drawing starts from.
							startBolt.getConnectedBolts().add(boltList.get(i));
							boltList.get(i).getConnectedBolts().add(startBolt);

							System.out.println("rope on available bolt");

							// start position of rope
							float xcoordinate = startBolt.getX()
									+ startBolt.getWidth() / 2;
							float ycoordinate = startBolt.getY()
									+ startBolt.getHeight() / 2;

							// end position of rope
							float x2 = boltList.get(i).getX();
							float y2 = boltList.get(i).getY();
							new Rope(xcoordinate, ycoordinate, x2, y2,
									physicsWorld, this,
									textureManager, boltList, startBolt,
									boltList.get(i), angle, rigABridge);

							sortChildren();

							isObjectInDrawingMode = false;
							return true;
						}
					}

					// the rope ends in free space, a new bolt is created at
					// its end
					float endX = (float) (rope.getX() + rope
							.getWidth()
							* Math.cos(Math.toRadians(rope.getRotation())));
					float endY = (float) (rope.getY() + rope
							.getWidth()
							* Math.sin(Math.toRadians(rope.getRotation())));

					objectCounter++;
					objectsLeft.setText(""
							+ (maxObject[Constants.currentLevelId] - objectCounter)
							+ " X ");

					rope.detachSelf();
					// create bolt
					// The new bolt is 48 by 51, so subtracting 24 and 25 centers it on the end
					// point; the extra 5 shifts it down.
					endBolt = new Bolt(endX - 24, endY - 25 + 5,
							48, 51, textureManager.boltTextureRegion, physicsWorld,
							this, boltList);
					boltList.add(endBolt);
					this.attachChild(endBolt);
					isObjectInDrawingMode = false;

					// The free-end bolt goes into bodiesDynamic, so, unlike file bolts, it turns
					// dynamic when the walk starts.
					bodiesDynamic.add(endBolt.getBoltBody());
					startBolt.getConnectedBolts().add(endBolt);
					endBolt.getConnectedBolts().add(startBolt);

					// start position of rope
					float xcoordinate = startBolt.getX()
							+ startBolt.getWidth() / 2;
					float ycoordinate = startBolt.getY()
							+ startBolt.getHeight() / 2;

					// end position of rope
					float x2 = endBolt.getX();
					float y2 = endBolt.getY();
					new Rope(xcoordinate, ycoordinate, x2, y2,
							physicsWorld, this, textureManager,
							boltList, startBolt, endBolt, angle,
							rigABridge);

					System.out.println("rope on new bolt");
					sortChildren();
					return true;

				}
			}
		}

		else if (objectCounter < maxObject[Constants.currentLevelId]
				&& isPathLineOn) {
			// Path lines start the same way as ropes, but the preview is a PathLine that later
			// gets its own body and joints.
			if (touchEvent.isActionDown()) {
				for (int i = 0; i < boltList.size(); i++) {
					if (boltList.get(i).contains(touchEvent.getX(),
							touchEvent.getY())) {

						startBolt = boltList.get(i);
						isObjectInDrawingMode = true;
						System.out
								.println("touched on available bolt");
						float selectedBoltX = boltList.get(i).getX();
						float selectedBoltWidth = boltList.get(i).getWidth() / 2;
						float selectedBoltCenterX = selectedBoltX
								+ selectedBoltWidth;

						float selectedBoltY = boltList.get(i).getY();
						float selectedBoltHeight = boltList.get(i).getHeight() / 2;
						float selectedBoltCenterY = selectedBoltY
								+ selectedBoltHeight;
						pathLine = new PathLine(selectedBoltCenterX,
								selectedBoltCenterY, 10, 10,
								textureManager.pathLineTextureRegion, physicsWorld, this,
								rigABridge, physicsWorld);
						this.attachChild(pathLine);
						// assign x1,y1 of pathline
						x1 = selectedBoltCenterX;
						y1 = selectedBoltCenterY;
						sortChildren();

						break;

					}
				}
				sortChildren();
				return true;
			} // if user move the finger
			else if (touchEvent.isActionMove()) {

				if (isObjectInDrawingMode) {
					// assign values to x2,y2
					x2 = touchEvent.getX();
					y2 = touchEvent.getY();

					// set path line size
					distance = getLength(x1, y1, x2, y2);
					pathLine.setSize(distance, 10);

					float angle = getAngle(x1, y1, x2, y2);
					sortChildren();
					// set path line rotation
					pathLine.setRotation(angle);

					// a colliding or too long path line is marked red
					for (int i = 0; i < spriteList.size(); i++) {
						if (spriteList.get(i) != pathLine
								&& pathLine.collidesWith(spriteList.get(i))
								&& !(spriteList.get(i) instanceof Bolt)) {
							System.out.println("collides");
							pathLine.setAlpha(0.5f);
							pathLine.setColor(1, 0, 0);
							return true;
						}
					}
					for (int i = 0; i < rectList.size(); i++) {
						boolean overSprite = pathLine
								.collidesWith(rectList.get(i));
						if (overSprite) {
							System.out.println("collides");
							pathLine.setAlpha(0.5f);
							pathLine.setColor(1, 0, 0);
							return true;
						}
					}

					if (pathLine.getWidth() > 180) {
						pathLine.setAlpha(0.5f);
						pathLine.setColor(1, 0, 0);
						return true;
					}
					pathLine.setAlpha(1);
					pathLine.setColor(1, 1, 1);
					return true;

				}
			} else if (touchEvent.isActionUp()) {

				// user released the finger from the screen
				if (isObjectInDrawingMode) {
					// Release discards lines shorter than 50 or longer than 180 pixels, or still
					// flagged with 0.5 alpha, without spending the budget. A 40-pixel line, for
					// example, is simply detached.
					if (pathLine.getWidth() < 50 || pathLine.getWidth() > 180
							|| pathLine.getAlpha() == 0.5f) {
						isObjectInDrawingMode = false;
						pathLine.detachSelf();
						return true;
					}

					// the path line ends on an existing bolt
					for (int i = 0; i < boltList.size(); i++) {
						if (boltList.get(i).contains(touchEvent.getX(),
								touchEvent.getY())) {
							if (startBolt.getConnectedBolts()
									.contains(boltList.get(i))) {
								System.out
										.println("already connected with this bolt");
								isObjectInDrawingMode = false;
								pathLine.detachSelf();
								return true;
							}
							objectCounter++;
							objectsLeft.setText(""
									+ (maxObject[Constants.currentLevelId] - objectCounter)
									+ " X ");

							// calculate new length
							distance = getLength(
									x1,
									y1,
									(boltList.get(i).getX() + boltList.get(i)
											.getWidth() / 2),
									(boltList.get(i).getY() + boltList.get(i)
											.getHeight() / 2));

							// set pathline size
							pathLine.setSize(distance, 10);

							// calculate new angle
							float newAngle = getAngle(
									x1,
									y1,
									(boltList.get(i).getX() + boltList.get(i)
											.getWidth() / 2),
									(boltList.get(i).getY() + boltList.get(i)
											.getHeight() / 2));

							// set angle
							sortChildren();
							pathLine.setRotation(newAngle);

							isObjectInDrawingMode = false;

							endBolt = boltList.get(i);
							// The line body must exist before createJoint can pin both bolts to
							// it; it also goes into bodiesDynamic so the walk button frees it.
							pathLine.createBody(physicsWorld);
							bodiesDynamic.add(pathLine.getPathLineBody());
							startBolt.getConnectedBolts().add(boltList.get(i));
							boltList.get(i).getConnectedBolts().add(startBolt);

							// Dividing by 32 turns pixel offsets into physics units. Each bolt's
							// origin is pinned to one end of the line body: for a 130 by 10 line,
							// the anchors on the line are (-2.03125, -0.15625) at the start and
							// (2.03125, -0.15625) at the end.
							createJoint(startBolt.getBoltBody(), pathLine.getPathLineBody(), 0, 0, -(pathLine.getWidth() / 2) / 32,-(pathLine.getHeight()/ 2) / 32);

							createJoint(endBolt.getBoltBody(), pathLine.getPathLineBody(), 0, 0, pathLine.getWidth() / 2/ 32, -(pathLine.getHeight()/ 2) / 32);

							pathLine.setBolt1(startBolt);
							pathLine.setBolt2(endBolt);

							// sort children
							sortChildren();
							return true;
						}
					}

					// the path line ends in free space, a new bolt is
					// created at its end
					objectCounter++;
					objectsLeft.setText(""
							+ (maxObject[Constants.currentLevelId] - objectCounter)
							+ " X ");

					// Here the body and the start joint come before the end bolt exists; the end
					// joint is added once the new bolt is built.
					pathLine.createBody(physicsWorld);

					bodiesDynamic.add(pathLine.getPathLineBody());

					createJoint(startBolt.getBoltBody(), pathLine.getPathLineBody(), 0, 0, -(pathLine.getWidth() / 2) / 32,-(pathLine.getHeight()/ 2) / 32);

					// Same projection as for ropes: the line's width laid along its rotation from
					// its x and y.
					float endX = (float) (pathLine.getX() + pathLine
							.getWidth()
							* Math.cos(Math.toRadians(pathLine
									.getRotation())));
					float endY = (float) (pathLine.getY() + pathLine
							.getWidth()
							* Math.sin(Math.toRadians(pathLine
									.getRotation())));

					// create bolt
					endBolt = new Bolt(
							endX - 24,
							endY - 25 + 5,
							48,
							51,
							textureManager.boltTextureRegion, physicsWorld, this,
							boltList);
					boltList.add(endBolt);
					this.attachChild(endBolt);
					isObjectInDrawingMode = false;
					startBolt.getConnectedBolts().add(endBolt);
					endBolt.getConnectedBolts().add(startBolt);

					createJoint(endBolt.getBoltBody(), pathLine.getPathLineBody(), 0, 0, pathLine.getWidth() / 2/ 32, -(pathLine.getHeight()/ 2) / 32);

					pathLine.setBolt1(startBolt);
					pathLine.setBolt2(endBolt);
					// The line body and the new bolt are both in bodiesDynamic, while the start
					// bolt is not added here.
					bodiesDynamic.add(endBolt.getBoltBody());

					// sort children
					sortChildren();
					return true;

				}
			}
		}

		else if (objectCounter < maxObject[Constants.currentLevelId]
				&& isPinOn) {
			// Pins follow the path line rules, except that an invalid preview is only dimmed to
			// 0.5 alpha without the red tint.
			if (touchEvent.isActionDown()) {
				// find the bolt at which touch is down
				for (int i = 0; i < boltList.size(); i++) {
					if (boltList.get(i).contains(touchEvent.getX(),
							touchEvent.getY())) {

						startBolt = boltList.get(i);
						isObjectInDrawingMode = true;
						System.out
								.println("touched on available bolt");
						float selectedBoltX = boltList.get(i).getX();
						float selectedBoltWidth = boltList.get(i).getWidth() / 2;
						float selectedBoltCenterX = selectedBoltX
								+ selectedBoltWidth;

						float selectedBoltY = boltList.get(i).getY();
						float selectedBoltHeight = boltList.get(i)
								.getHeight() / 2;
						float selectedBoltCenterY = selectedBoltY
								+ selectedBoltHeight;
						pin = new Pin(selectedBoltCenterX,
								selectedBoltCenterY, 10, 10,
								textureManager.pinTextureRegion, physicsWorld, this,
								rigABridge);
						this.attachChild(pin);
						// assign x1,y1 of pin
						x1 = selectedBoltCenterX;
						y1 = selectedBoltCenterY;
						sortChildren();

						break;

					}
				}
				sortChildren();
				return true;
			} // if user move the finger
			else if (touchEvent.isActionMove()) {

				if (isObjectInDrawingMode) {
					// assign values to x2,y2
					x2 = touchEvent.getX();
					y2 = touchEvent.getY();

					// set pin size
					distance = getLength(x1, y1, x2, y2);
					pin.setSize(distance, 10);

					float angle = getAngle(x1, y1, x2, y2);
					sortChildren();
					// set pin rotation
					pin.setRotation(angle);

					// a colliding or too long pin is made transparent
					for (int i = 0; i < spriteList.size(); i++) {
						if (spriteList.get(i) != pin
								&& pin.collidesWith(spriteList.get(i))
								&& !(spriteList.get(i) instanceof Bolt)) {
							System.out.println("collides");
							pin.setAlpha(0.5f);
							return true;
						}
					}
					for (int i = 0; i < rectList.size(); i++) {
						boolean overSprite = pin
								.collidesWith(rectList.get(i));
						if (overSprite) {
							System.out.println("collides");
							pin.setAlpha(0.5f);
							return true;
						}
					}

					if (pin.getWidth() > 180) {
						pin.setAlpha(0.5f);
						return true;
					}
					pin.setAlpha(1);
					return true;

				}
			} else if (touchEvent.isActionUp()) {

				// user released the finger from the screen
				if (isObjectInDrawingMode) {
					// Same limits as path lines: 50 to 180 pixels and no 0.5 alpha flag at
					// release.
					if (pin.getWidth() < 50 || pin.getWidth() > 180
							|| pin.getAlpha() == 0.5f) {
						isObjectInDrawingMode = false;
						pin.detachSelf();
						return true;
					}
					System.out.println("object counter : " + objectCounter);

					// the pin ends on an existing bolt
					for (int i = 0; i < boltList.size(); i++) {
						if (boltList.get(i).contains(touchEvent.getX(),
								touchEvent.getY())) {
							if (startBolt.getConnectedBolts()
									.contains(boltList.get(i))) {
								System.out
										.println("already connected with this bolt");
								isObjectInDrawingMode = false;
								pin.detachSelf();
								return true;
							}
							objectCounter++;
							objectsLeft.setText(""
									+ (maxObject[Constants.currentLevelId] - objectCounter)
									+ " X ");

							// calculate new length
							distance = getLength(
									x1,
									y1,
									(boltList.get(i).getX() + boltList.get(i)
											.getWidth() / 2),
									(boltList.get(i).getY() + boltList.get(i)
											.getHeight() / 2));

							// set pin size
							pin.setSize(distance, 10);

							// calculate new angle
							float newAngle = getAngle(
									x1,
									y1,
									(boltList.get(i).getX() + boltList.get(i)
											.getWidth() / 2),
									(boltList.get(i).getY() + boltList.get(i)
											.getHeight() / 2));

							// set angle
							sortChildren();
							pin.setRotation(newAngle);

							endBolt = boltList.get(i);
							pin.createBody(physicsWorld);

							startBolt.getConnectedBolts().add(boltList.get(i));
							boltList.get(i).getConnectedBolts().add(startBolt);

							bodiesDynamic.add(pin.getPinBody());

							// Same end anchoring as path lines: the start bolt to the pin's left
							// end and the end bolt to its right end, in units of pixels divided by
							// 32.
							createJoint(startBolt.getBoltBody(), pin.getPinBody(), 0, 0, -(pin.getWidth() / 2) / 32,-(pin.getHeight()/ 2) / 32);

							createJoint(endBolt.getBoltBody(), pin.getPinBody(), 0, 0, pin.getWidth() / 2/ 32, -(pin.getHeight()/ 2) / 32);

							pin.setBolt1(startBolt);
							pin.setBolt2(endBolt);

							// sort children
							sortChildren();
							isObjectInDrawingMode = false;
							return true;
						}
					}

					// the pin ends in free space, a new bolt is created at
					// its end
					objectCounter++;
					objectsLeft.setText(""
							+ (maxObject[Constants.currentLevelId] - objectCounter)
							+ " X ");

					pin.createBody(physicsWorld);
					bodiesDynamic.add(pin.getPinBody());

					// The start joint is made before the free-end bolt exists; its partner joint
					// follows once endBolt is built.
					createJoint(startBolt.getBoltBody(), pin.getPinBody(), 0, 0, -(pin.getWidth() / 2) / 32,-(pin.getHeight()/ 2) / 32);

					float endX = (float) (pin.getX() + pin.getWidth()
							* Math.cos(Math.toRadians(pin.getRotation())));
					float endY = (float) (pin.getY() + pin.getWidth()
							* Math.sin(Math.toRadians(pin.getRotation())));

					// create bolt
					// Unlike rope and path, the new bolt here has no extra 5 pixel offset.
					endBolt = new Bolt(endX - 24, endY - 25,
							48, 51,
							textureManager.boltTextureRegion, physicsWorld, this,
							boltList);
					boltList.add(endBolt);
					this.attachChild(endBolt);
					isObjectInDrawingMode = false;
					startBolt.getConnectedBolts().add(endBolt);
					endBolt.getConnectedBolts().add(startBolt);

					createJoint(endBolt.getBoltBody(), pin.getPinBody(), 0, 0, pin.getWidth() / 2/ 32, -(pin.getHeight()/ 2) / 32);

					bodiesDynamic.add(endBolt.getBoltBody());
					pin.setBolt1(startBolt);
					pin.setBolt2(endBolt);

					// sort children
					sortChildren();
					return true;

				}
			}
		} else if (objectCounter < maxObject[Constants.currentLevelId]
				&& isBoxOn) {
			// The box is placed on the down touch itself, centered on the finger using the box
			// region's size. It is added to spriteList at once, so later placements collide with
			// it. Unlike path lines and pins, boxes are also blocked by bolts.
			if (touchEvent.isActionDown()) {

				isObjectInDrawingMode = true;
				System.out.println("box down event");

				float boxPosX = touchEvent.getX() - textureManager.boxTextureRegion
						.getWidth() / 2;
				float boxPosY = touchEvent.getY() - textureManager.boxTextureRegion
						.getHeight() / 2;
				box = new Box(boxPosX, boxPosY, 87, 65,
						textureManager.boxTextureRegion, physicsWorld, this,
						rigABridge);
				this.attachChild(box);
				spriteList.add(box);
				sortChildren();
				// Because the box was just added to spriteList, the identity test skips it so it
				// cannot collide with itself.
				for (int i = 0; i < spriteList.size(); i++) {
					if (spriteList.get(i) != box
							&& box.collidesWith(spriteList.get(i))) {
						box.setAlpha(0.5f);
						return true;
					}
				}
				for (int i = 0; i < rectList.size(); i++) {
					boolean overSprite = box
							.collidesWith(rectList.get(i));
					if (overSprite) {
						box.setAlpha(0.5f);
						return true;
					}

				}
				box.setAlpha(1.0f);

				return true;
			} else if (touchEvent.isActionMove()) {
				System.out.println("box move event");

				// Dragging moves the same box and re-runs both overlap tests, so the alpha flag
				// always reflects the latest position.
				if (isObjectInDrawingMode) {
					box.setPosition(
							touchEvent.getX() - textureManager.boxTextureRegion
									.getWidth() / 2,
							touchEvent.getY() - textureManager.boxTextureRegion
									.getHeight() / 2);

					for (int i = 0; i < spriteList.size(); i++) {
						if (spriteList.get(i) != box
								&& box.collidesWith(spriteList.get(i))) {
							box.setAlpha(0.5f);
							return true;
						}
					}
					for (int i = 0; i < rectList.size(); i++) {
						boolean overSprite = box
								.collidesWith(rectList.get(i));
						if (overSprite) {
							box.setAlpha(0.5f);
							return true;
						}

					}
					box.setAlpha(1.0f);
					return true;
				}

			} else if (touchEvent.isActionUp()) {
				if (isObjectInDrawingMode) {
					// A box still flagged at release is removed from spriteList and detached,
					// spending nothing. A valid box spends one piece and waits in dynamicBoxes for
					// the walk button to give it a body.
					if (box.getAlpha() == 0.5f) {
						spriteList.remove(box);
						box.detachSelf();
						isObjectInDrawingMode = false;
						return true;
					} else {
						objectCounter++;
						objectsLeft.setText(""
								+ (maxObject[Constants.currentLevelId] - objectCounter)
								+ " X ");

						dynamicBoxes.add(box);
						isObjectInDrawingMode = false;
					}
				}
			}
		}
		return true;
	}

	public ArrayList<Box> getDynamicBoxes() {
		return dynamicBoxes;
	}

	public void setDynamicBoxes(ArrayList<Box> dynamicBoxes) {
		this.dynamicBoxes = dynamicBoxes;
	}

	/**
	 * initialize fills in anchors from bodyA's world center, but both local anchors are then
	 * overwritten with the given body-local values. Callers pass (0, 0) for the bolt and an end
	 * offset for the piece. collideConnected false keeps the two joined bodies from colliding with
	 * each other, and the motor stays off. Each joint is listed so that onManagedUpdate can break
	 * it.
	 */
	public RevoluteJoint createJoint(Body bodyA, Body bodyB, float anchorAX, float anchorAY, float anchorBX, float anchorBY) {

		RevoluteJointDef jointDef = new RevoluteJointDef();
		jointDef.initialize(bodyA, bodyB,bodyA.getWorldCenter());
		jointDef.bodyA = bodyA;
		jointDef.bodyB = bodyB;
		jointDef.localAnchorA.set(anchorAX, anchorAY);
		jointDef.localAnchorB.set(anchorBX, anchorBY);

		jointDef.collideConnected = false;
		// motor stays disabled
		jointDef.motorSpeed = 0;
		jointDef.enableMotor = false;
		jointDef.maxMotorTorque = 0;
		RevoluteJoint revoluteJoint = (RevoluteJoint) physicsWorld
				.createJoint(jointDef);
		revoluteJointsList.add(revoluteJoint);
		return revoluteJoint;

	}

	/**
	 * Euclidean distance. It also leaves the squared x and y deltas in disX and disY; for example,
	 * (0, 0) to (3, 4) stores 9 and 16 and returns 5.
	 */
	public float getLength(float eX1, float eY1, float eX2, float eY2) {

		disX = ((eX2 - eX1) * (eX2 - eX1));
		disY = ((eY2 - eY1) * (eY2 - eY1));
		float dis = (float) Math.sqrt(disX + disY);
		return dis;
	}

	/**
	 * Converts atan2 of the deltas to degrees, in -180 to 180. Screen y grows downward, so (0, 0)
	 * to (100, 100) gives 45, pointing down and right. Equal points give 0.
	 */
	public float getAngle(float eX1, float eY1, float eX2, float eY2) {
		float px, py;
		float angle;
		px = eX2 - eX1;
		py = eY2 - eY1;

		angle = (float) (Math.atan2(py, px) * 180 / Math.PI);

		return angle;
	}

	public boolean isRemoveOn() {
		return isRemoveOn;
	}

	public void setRemoveOn(boolean isRemoveOn) {
		this.isRemoveOn = isRemoveOn;
	}

	public int getObjectCounter() {
		return objectCounter;
	}

	/**
	 * Does not touch the label; call setObjectsLeftText afterwards so the shown count matches.
	 */
	public void setObjectCounter(int objectCounter) {
		this.objectCounter = objectCounter;
	}

	/**
	 * Remaining is maxObject for the current level minus objectCounter. After the walk sets the
	 * counter to 100, this would show a negative number.
	 */
	public void setObjectsLeftText() {
		objectsLeft.setText(""
				+ (maxObject[Constants.currentLevelId] - objectCounter)
				+ " X ");
	}

	/**
	 * Returns the live list, so changes made through it affect the overlap checks in
	 * onSceneTouchEvent.
	 */
	public ArrayList<Sprite> getSpriteList() {
		return spriteList;
	}

	/**
	 * Returns the live list that the walk button switches to DynamicBody.
	 */
	public ArrayList<Body> getBodiesDynamic() {
		return bodiesDynamic;
	}

	public void setBodiesDynamic(ArrayList<Body> bodiesDynamic) {
		this.bodiesDynamic = bodiesDynamic;
	}

	/**
	 * Returns the live list that onManagedUpdate scans each frame.
	 */
	public ArrayList<RevoluteJoint> getRevoluteJointsList() {
		return revoluteJointsList;
	}

	public void setRevoluteJointsList(
			ArrayList<RevoluteJoint> revoluteJointsList) {
		this.revoluteJointsList = revoluteJointsList;
	}

	public ArrayList<Bolt> getBoltList() {
		return boltList;
	}

	public void setBoltList(ArrayList<Bolt> boltList) {
		this.boltList = boltList;
	}

	/**
	 * Sound is paused at once, but detaching children, clearing touch areas and handlers and
	 * disposing the physics world run on the update thread so they do not clash with the frame
	 * being updated or drawn.
	 */
	public void clearScene() {

		// stop level building sound

		if (audioManager != null && Constants.isSoundOn) {
			// Each track is paused only if it is playing; nothing here releases them.
			if (audioManager.construction.isPlaying()) {
				audioManager.construction.pause();
			}
			if (audioManager.duckWalk.isPlaying()) {
				audioManager.duckWalk.pause();
			}
		}

		rigABridge.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				// Update handlers are cleared before dispose, so the physics world is no longer
				// stepped once it is disposed.
				GameScene.this.detachChildren();
				GameScene.this.clearEntityModifiers();
				GameScene.this.clearTouchAreas();
				GameScene.this.clearUpdateHandlers();
				physicsWorld.dispose();

			}
		});
	}
}
