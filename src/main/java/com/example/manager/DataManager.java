package com.example.manager;

import android.content.SharedPreferences;

import com.example.rigabridge.RigABridge;

// manages all preferences.
public class DataManager {
	/**
	 * While this key is absent, isFirstRun() reads true, so the defaults are written once.
	 */
	private static final String PREF_FIRST_RUN = "PREF_FIRST_RUN";

	/**
	 * Sized 25 so levels 1 to 24 index directly; slot 0 is never read from preferences.
	 */
	public boolean[] isLevelLocked = new boolean[25];
	public boolean[] isStarAchieved = new boolean[25];

	private SharedPreferences gamePreferences;
	private SharedPreferences.Editor prefEditor;

	/*
	 * Constructor
	*/
	public DataManager(RigABridge pRigABridge) {
		gamePreferences = pRigABridge.getPreferences(RigABridge.MODE_PRIVATE);
		prefEditor = gamePreferences.edit();

		if (isFirstRun()) {
			setInitialLevelDetail();
			setFirstRun(false);
		}
	}
	
	/*
	 * sets first run status
	*/
	private void setFirstRun(boolean isFirstRun) {
		prefEditor.putBoolean(PREF_FIRST_RUN, isFirstRun);
		prefEditor.commit();
	}
	
	/*
	 * checks first run status
	*/
	private boolean isFirstRun() {
		return gamePreferences.getBoolean(PREF_FIRST_RUN, true);
	}
	
	/*
	 * sets initial level details
	*/
	private void setInitialLevelDetail() {
		// Keys follow "level_<n>_locked"; level 1 is open and levels 2 to 24 start locked.
		prefEditor.putBoolean("level_" + 1 + "_locked", false).commit();
		for (int i = 2; i <= 24; i++) {
			prefEditor.putBoolean("level_" + i + "_locked", true).commit();
		}
		prefEditor.putBoolean("soundOn", true).commit();
	}

	/*
	 * return appropraite level lock data
	*/
	public boolean[] getLevelLockData() {
		// Slot 0 is set by hand because no "level_0_locked" key is ever written.
		isLevelLocked[0] = false;
		for (int i = 1; i <= 24; i++) {
			// A level with no stored value reads as false.
			isLevelLocked[i] = gamePreferences.getBoolean("level_" + i
					+ "_locked", false);
		}
		return isLevelLocked;
	}
	
	/*
	 * sets level lock dtaa
	*/
	public void setLevelLockedData(int index) {
		// Writes false under the level's key, which unlocks the level.
		prefEditor.putBoolean("level_" + index + "_locked", false).commit();
	}
	
	/*
	 * return sound status
	*/
	public boolean getSoundValue() {
		// Defaults to false if absent, but the first run stores true, so absent only happens when
		// the key is missing.
		return gamePreferences.getBoolean("soundOn", false);
	}
	
	/*
	 * sets sound status.
	*/
	public void setSoundValue(boolean sound) {
		prefEditor.putBoolean("soundOn", sound).commit();
	}
	
}
