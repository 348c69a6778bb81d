/*
 * Loads the game's textures and fonts into public fields, one method per scene, through the
 * Utility helpers and the shared RigABridge. Each load method first points AndEngine's static
 * asset base path at its own folder, and every file name it passes is read relative to that
 * folder. Because that path is global, one load method's calls must not interleave with another's.
 * Fields stay null until their method has run, so a scene reading them depends on the caller
 * loading first. loadInstructions fills arrays of numbered frames instead of single regions.
 */
package com.example.manager;

import android.graphics.Color;

import com.example.common.Utility;
import com.example.rigabridge.RigABridge;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TextureManager {
	/**
	 * Passed to every Utility load call, so the load methods need no arguments.
	 */
	private RigABridge rigABridge;

	public TextureManager(RigABridge rigABridge) {
		super();
		this.rigABridge = rigABridge;
	}

	// /Game Scene Textures
	public TextureRegion boltTextureRegion;
	public TextureRegion pathLineTextureRegion;
	public TextureRegion pinTextureRegion;
	public TextureRegion ropeTextureRegion;
	public TextureRegion boxTextureRegion;
	public TextureRegion retryTextureRegion;
	public TextureRegion gameBgRegion;
	public TextureRegion homeTextureRegion;

	/**
	 * Each button sheet is loaded with a 2 by 1 grid, so it holds two frames.
	 */
	public TiledTextureRegion pinButtonTextureRegion;
	public TiledTextureRegion boxButtonTextureRegion;
	public TiledTextureRegion removeButtonTextureRegion;
	public TiledTextureRegion ropeButtonTextureRegion;
	public TiledTextureRegion walkButtonTextureRegion;
	public TiledTextureRegion pathButtonTextureRegion;

	/**
	 * Loaded with an 8 by 8 grid, giving the 64 frames Duck animates: 0-31 while idle and 32-63
	 * while walking.
	 */
	public TiledTextureRegion duck;
	public TiledTextureRegion duckChildJumping;

	public TiledTextureRegion wormAnimateTextureRegion;

	public TextureRegion whiteBoxTextureRegion;
	public TextureRegion purpleBoxTextureRegion;
	public TextureRegion blueBoxTextureRegion;
	public TextureRegion orangeBoxTextureRegion;

	public TextureRegion tree1TextureRegion;
	public TextureRegion tree2TextureRegion;

	public TextureRegion houseTextureRegion;
	public TextureRegion buildingsTextureRegion;
	public TextureRegion lampPostTextureRegion;

	public TextureRegion bigRopeTextureRegion;

	/**
	 * Both game fonts are size 30 and differ only in colour: white here, black in gameSceneFonts2.
	 */
	public Font gameSceneFonts1;

	public Font gameSceneFonts2;

	///////////////////////// Menu Scene Textures
	public TextureRegion menuBgRegion;

	public TextureRegion playButtonTextureRegion;

	public TiledTextureRegion soundTextureRegion;

	public TextureRegion backButtonTextureRegion;

	public TextureRegion nextButtonTextureRegion;

	//////////////// Level Select Scene Textures
	public TextureRegion levelSelectBgRegion;

	public TextureRegion selectLevelTextureRegion;

	public TextureRegion levelIconTextureRegion;

	public Font levelSelectFonts;

	////////////////// Loading Scene Textures
	public TextureRegion loadingBgRegion;

	//////////// game Over Textures
	public TextureRegion levelCompleteTextureRegion;

	public TextureRegion levelFailedTextureRegion;

	public TextureRegion wormTextureRegion;

	public TextureRegion gameOverBgRegion;

	/**
	 * Loads everything the game scene draws: background, physics props, tool buttons, animated
	 * characters, scenery and two fonts. The base path call must stay first, since every later
	 * name resolves under game/.
	 */
	public void loadGameTexture() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("game/");

		// Resolves to game/bg/bg_3.png; loadLevelSelectTexture loads the same relative name from
		// levelSelect/, which is a different file.
		gameBgRegion = Utility.loadTexture(1024, 1024, "bg/bg_3.png", rigABridge);

		boltTextureRegion = Utility.loadTexture(64, 64, "bolt.png", rigABridge);

		pathLineTextureRegion = Utility.loadTexture(256, 32, "Path1.png", rigABridge);

		boxTextureRegion = Utility.loadTexture(128, 128, "box.png", rigABridge);

		duck = Utility.loadTiledTexture(1024, 1024, 8, 8, "duck.png", rigABridge);

		duckChildJumping = Utility.loadTiledTexture(512, 256, 10, 2, "duck_child.png", rigABridge);

		pinTextureRegion = Utility.loadTexture(256, 16, "Pin1.png", rigABridge);

		ropeTextureRegion = Utility.loadTexture(16, 64, "rope.png", rigABridge);

		retryTextureRegion = Utility.loadTexture(128, 128, "replay.png", rigABridge);

		pinButtonTextureRegion = Utility.loadTiledTexture(256, 128, 2, 1, "pinButton.png", rigABridge);

		boxButtonTextureRegion = Utility.loadTiledTexture(256, 128, 2, 1, "boxButton.png", rigABridge);

		removeButtonTextureRegion = Utility.loadTiledTexture(256, 128, 2, 1, "deleteButton.png", rigABridge);

		ropeButtonTextureRegion = Utility.loadTiledTexture(256, 128, 2, 1, "ropeButton.png", rigABridge);

		walkButtonTextureRegion = Utility.loadTiledTexture(256, 128, 2, 1, "walkButton.png", rigABridge);

		pathButtonTextureRegion = Utility.loadTiledTexture(256, 128, 2, 1, "stick.png", rigABridge);

		homeTextureRegion = Utility.loadTexture(128, 128, "home.png", rigABridge);

		// A 9 by 3 grid gives 27 frames.
		wormAnimateTextureRegion = Utility.loadTiledTexture(512, 64, 9, 3, "WORM.png", rigABridge);

		whiteBoxTextureRegion = Utility.loadTexture(256, 256, "rocks/whiteBox.png", rigABridge);

		purpleBoxTextureRegion = Utility.loadTexture(256, 256, "rocks/purpleBox.png", rigABridge);

		blueBoxTextureRegion = Utility.loadTexture(256, 256, "rocks/blueBox.png", rigABridge);

		// Names containing spaces are passed exactly as they are and must match the asset file
		// names.
		tree1TextureRegion = Utility.loadTexture(256, 256, "tree 1.png", rigABridge);

		tree2TextureRegion = Utility.loadTexture(256, 256, "tree 2.png", rigABridge);

		orangeBoxTextureRegion = Utility.loadTexture(512, 512, "orangeBox.png", rigABridge);

		houseTextureRegion = Utility.loadTexture(128, 256, "house.png", rigABridge);

		buildingsTextureRegion = Utility.loadTexture(512, 256, "buildings.png", rigABridge);

		lampPostTextureRegion = Utility.loadTexture(256, 512, "lamp post.png", rigABridge);

		bigRopeTextureRegion = Utility.loadTexture(16, 256, "bigRope.png", rigABridge);

		gameSceneFonts1 = Utility.loadFont(30, Color.WHITE, rigABridge);

		gameSceneFonts2 = Utility.loadFont(30, Color.BLACK, rigABridge);
	}

	/**
	 * Loads the menu buttons from menu/; the sound sheet is tiled into two frames.
	 */
	public void loadMenuTexture() {

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("menu/");

		playButtonTextureRegion = Utility.loadTexture(256, 128, "Play.png", rigABridge);

		soundTextureRegion = Utility.loadTiledTexture(256, 128, 2, 1, "sound.png", rigABridge);

		backButtonTextureRegion = Utility.loadTexture(128, 128, "previous.png", rigABridge);

		nextButtonTextureRegion = Utility.loadTexture(128, 128, "next.png", rigABridge);
	}

	public void loadLevelSelectTexture() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("levelSelect/");

		levelSelectBgRegion = Utility.loadTexture(1024, 1024, "bg/bg_3.png", rigABridge);

		selectLevelTextureRegion = Utility.loadTexture(1024, 128, "Select_level.png", rigABridge);

		levelIconTextureRegion = Utility.loadTexture(128, 128, "level_icon.png", rigABridge);

		// Colour built from the RGB components 140, 72, 159, at size 40, larger than the game
		// fonts.
		levelSelectFonts = Utility.loadFont(40, Color.rgb(140, 72, 159), rigABridge);
	}

	/**
	 * Loads the single loading-screen background from loading/.
	 */
	public void loadLoadingTexture() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("loading/");

		loadingBgRegion = Utility.loadTexture(1024, 1024, "bg/home_android.png", rigABridge);
	}

	/**
	 * Loads the level complete and level failed banners and a small worm image from gameover/.
	 */
	public void loadGameOverTexture() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gameover/");

		levelCompleteTextureRegion = Utility.loadTexture(1024, 128, "Level_complete.png", rigABridge);

		levelFailedTextureRegion = Utility.loadTexture(512, 128, "level_fail.png", rigABridge);

		wormTextureRegion = Utility.loadTexture(64, 64, "worm.png", rigABridge);
	}

	/**
	 * Each array holds one level's instruction frames in order, index 0 being file 001; null until
	 * loadInstructions runs.
	 */
	public TextureRegion[] level1Instruction;
	public TextureRegion[] level8Instruction;
	public TextureRegion[] level4Instruction;
	public TextureRegion[] level6Instruction;

	/**
	 * Uses the levelSelect/ base path, the same one loadLevelSelectTexture sets, so either can run
	 * first without changing where the other reads.
	 */
	public void loadInstructions() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("levelSelect/");

		level1Instruction = new TextureRegion[4];
		for (int i = 1; i <= 4; i++) {
			// Index i - 1 stores 1-based file numbers in a 0-based array: i = 1 puts
			// level_1/level1_001.png at index 0, and i = 4 puts level1_004.png at index 3.
			level1Instruction[i - 1] = Utility.loadTexture(512, 512, "level_1/level1_00" + i + ".png", rigABridge);
		}

		level8Instruction = new TextureRegion[4];
		for (int i = 1; i <= 4; i++) {
			level8Instruction[i - 1] = Utility.loadTexture(512, 512, "level_8/level8_00" + i + ".png", rigABridge);
		}

		level4Instruction = new TextureRegion[9];
		// "00" plus one digit gives a three-digit number only up to 9, which is this loop's
		// largest count.
		for (int i = 1; i <= 9; i++) {
			level4Instruction[i - 1] = Utility.loadTexture(512, 512, "level_4/level2_00" + i + ".png", rigABridge);
		}

		level6Instruction = new TextureRegion[5];
		for (int i = 1; i <= 5; i++) {
			level6Instruction[i - 1] = Utility.loadTexture(512, 512, "level_6/level_6_00" + i + ".png", rigABridge);
		}
		
		System.out.println("instructions are loaded");
	}
}
