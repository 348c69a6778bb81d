/* Stand-in for the AndEngine (GLES1) class of this name: written from the game's calls only. */
package org.anddev.andengine.util;

public class MathUtils {
	public static float radToDeg(final float pRad) {
		return (float) Math.toDegrees(pRad);
	}
}
