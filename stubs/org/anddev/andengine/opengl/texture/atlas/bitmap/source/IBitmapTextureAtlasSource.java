/* Stand-in for the AndEngine (GLES1) class of this name: written from the game's calls only; it draws nothing. */
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

public interface IBitmapTextureAtlasSource {
	int getWidth();

	int getHeight();

	Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig);
}
