/*
 * Loads the game's longer tracks as Music and its short effects as Sound from the sound folder of
 * the assets when it is constructed. Each one is kept in a public field for other code to play.
 */
package com.example.manager;

import com.example.rigabridge.RigABridge;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

public class AudioManager {

	public Music bgMusic;
    public Music duckWalk;
    public Music construction;
    public Sound completed;
    public Sound levelFail;
    public Sound worm;
    
	public AudioManager(RigABridge pRigABridge) {

		// Both factories get the base path before any load, so each file name below is looked up
		// under sound/.
		MusicFactory.setAssetBasePath("sound/");
		SoundFactory.setAssetBasePath("sound/");

		try {
			bgMusic = MusicFactory.createMusicFromAsset(
					pRigABridge.getEngine().getMusicManager(), pRigABridge,
					"BG.mp3");
			
			duckWalk = MusicFactory.createMusicFromAsset(
					pRigABridge.getEngine().getMusicManager(), pRigABridge,
					"DuckWalk.mp3");
			
			construction= MusicFactory.createMusicFromAsset(
					pRigABridge.getEngine().getMusicManager(), pRigABridge,
					"Construction.mp3");
						
			completed = SoundFactory.createSoundFromAsset(
					pRigABridge.getEngine().getSoundManager(), pRigABridge,
					"Completed.mp3");
			
			levelFail = SoundFactory.createSoundFromAsset(
					pRigABridge.getEngine().getSoundManager(), pRigABridge,
					"Levelfail.mp3");
			
			worm = SoundFactory.createSoundFromAsset(
					pRigABridge.getEngine().getSoundManager(), pRigABridge,
					"Worm.mp3");
							
			
		} catch (final IllegalStateException exception) {
			// A failed load is only printed, so the field being loaded and every field after it
			// stay null.
			exception.printStackTrace();
		} catch (final IOException exception) {
			exception.printStackTrace();
		}
	}

}
