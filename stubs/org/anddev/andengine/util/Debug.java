/* Stand-in for the AndEngine (GLES1) class of this name: written from the game's calls only. */
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
	public static void e(final Throwable pThrowable) {
		Log.e("AndEngine", pThrowable.toString(), pThrowable);
	}
}
