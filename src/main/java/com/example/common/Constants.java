/*
 * Holds game-wide values as static fields. Changeable state such as the game status, current
 * level, worms collected and the sound flag sits beside fixed values: outcome strings, camera
 * size, scene ids and asset key names.
 */
package com.example.common;

// This class use for constants.
@SuppressWarnings("unused")
public class Constants {
	
	/**
	 * Starts as "nothing"; WON and LOST below are the other named status strings defined here.
	 */
	public static String gameStatus = "nothing";
	public static int currentLevelId = 3;          // default level id
	public static float wormsCollected;            // no. of worms collected in a level.
	public static boolean isSoundOn = true;
	public static int maxCounter = 0;
	public static final String WON = "won";
	public static final String LOST = "lost";

	public static final int CAMERA_WIDTH = 1024;
	public static final int CAMERA_HEIGHT = 600;

	//Scene Constants.
	public static final int LOADING_SCENE = 0;
	/**
	 * Scene ids run as consecutive integers from 0 to 5, one per scene.
	 */
	public static final int MENU_SCENE = 1;
	public static final int LEVEL_SELECT_SCENE = 2;
	public static final int GAME_SCENE = 3;
	public static final int GAME_OVER_SCENE = 4;
	public static final int INSTRUCTION_SCENE = 5;
	
	
	// Asset Names :
	public static final String DUCK = "DUCK";
	public static final String DUCKCHILD = "DUCKCHILD";
	public static final String PATH = "PATH";
	public static final String BOLT = "BOLT";
	public static final String PIN = "PIN";
	public static final String ROPE = "ROPE";
	public static final String BOX = "BOX";
	public static final String WORM = "WORM";
	public static final String WORMDESTROY = "WORMDESTROY";
	
	
}
