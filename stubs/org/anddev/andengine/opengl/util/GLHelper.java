/* Stand-in for the AndEngine (GLES1) class of this name: written from the game's calls only; it draws nothing. */
package org.anddev.andengine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

public class GLHelper {
	/** No renderer: there is no GL state to change. */
	public static void enableDither(final GL10 pGL) {
	}
}
