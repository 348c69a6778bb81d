/* Stand-in for the AndEngine (GLES1) class of this name: written from the game's calls only; it draws nothing. */
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** A tiled sprite (not a Sprite) whose current tile steps through an animation as frames pass. */
public class AnimatedSprite extends Shape {
	private final TiledTextureRegion mTiledTextureRegion;
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private int mFrame;
	private float mFrameMillis;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		this(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	public AnimatedSprite(final float pX, final float pY, final float pTileWidth, final float pTileHeight,
			final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight);
		this.mTiledTextureRegion = pTiledTextureRegion;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.mCurrentTileIndex = pTileIndex;
	}

	/** Every tile for the same time, looping. */
	public void animate(final long pFrameDurationEach) {
		final long[] durations = new long[this.mTiledTextureRegion.getTileCount()];
		Arrays.fill(durations, pFrameDurationEach);
		this.animate(durations, 0, durations.length - 1, true);
	}

	/** Tiles pFirstTileIndex to pLastTileIndex, one duration (ms) each. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex,
			final boolean pLoop) {
		// Here a durations array whose length differs from the tile range is cut or padded with
		// zeros. AndEngine throws IllegalArgumentException instead.
		this.mFrameDurations = Arrays.copyOf(pFrameDurations, pLastTileIndex - pFirstTileIndex + 1);
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoop = pLoop;
		this.mFrame = 0;
		this.mFrameMillis = 0;
		this.mCurrentTileIndex = pFirstTileIndex;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mFrameDurations != null) {
			this.mFrameMillis += pSecondsElapsed * 1000;
			while (this.mFrameDurations != null && this.mFrameMillis >= this.mFrameDurations[this.mFrame]) {
				this.mFrameMillis -= this.mFrameDurations[this.mFrame];
				if (this.mFrame + 1 < this.mFrameDurations.length) {
					this.mFrame++;
				} else if (this.mLoop) {
					this.mFrame = 0;
				} else {
					this.mFrameDurations = null;
					break;
				}
				this.mCurrentTileIndex = this.mFirstTileIndex + this.mFrame;
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
