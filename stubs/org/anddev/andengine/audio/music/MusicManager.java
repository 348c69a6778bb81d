/* Stand-in for the AndEngine (GLES1) class of this name: written from the game's calls only; no audio device. */
package org.anddev.andengine.audio.music;

import java.util.ArrayList;

public class MusicManager {
	private final ArrayList<Music> mMusics = new ArrayList<Music>();

	public void add(final Music pMusic) {
		this.mMusics.add(pMusic);
	}
}
