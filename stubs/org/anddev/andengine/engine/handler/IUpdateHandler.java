/* Stand-in for the AndEngine (GLES1) class of this name: written from the game's calls only; it draws nothing. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
