/* Stand-in for the AndEngine (GLES1) class of this name: written from the game's calls only; no audio device. */
package org.anddev.andengine.audio.music;

/** Keeps what a player would: playing or paused, looping, position (ms). */
public class Music {
	private boolean mPlaying;
	private boolean mLooping;
	private int mPosition;

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void resume() {
		this.mPlaying = true;
	}

	/**
	 * This stays true until pause, while a real non-looping track stops by itself at its end.
	 */
	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void seekTo(final int pMilliseconds) {
		this.mPosition = pMilliseconds;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isLooping() {
		return this.mLooping;
	}
}
