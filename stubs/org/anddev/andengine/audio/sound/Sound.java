/* Stand-in for the AndEngine (GLES1) class of this name: written from the game's calls only; no audio device. */
package org.anddev.andengine.audio.sound;

/** A one-shot sound: it only counts how often it was played. */
public class Sound {
	private int mPlayCount;

	public void play() {
		this.mPlayCount++;
	}

	public int getPlayCount() {
		return this.mPlayCount;
	}
}
