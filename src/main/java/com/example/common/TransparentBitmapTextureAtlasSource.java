package com.example.common;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * A bitmap atlas source of the given width and height whose bitmap is fully transparent, used to
 * clear an atlas before an asset is drawn on it.
 */
public class TransparentBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final int width;
	private final int height;

	public TransparentBitmapTextureAtlasSource(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public Bitmap onLoadBitmap(Bitmap.Config bitmapConfig) {
		// Width and height must both be positive, or createBitmap throws IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(width, height, bitmapConfig);
		// Every pixel gets alpha 0, so drawing this source onto an atlas clears the area it
		// covers.
		bitmap.eraseColor(Color.TRANSPARENT);
		return bitmap;
	}
}
