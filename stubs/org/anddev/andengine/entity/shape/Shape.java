/* Stand-in for the AndEngine (GLES1) class of this name: written from the game's calls only; it draws nothing. */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A rectangle of a size, turning about the middle of the size it was built with (setSize leaves
 * that centre alone). contains and collidesWith use its four turned corners in scene units.
 */
public abstract class Shape extends Entity implements IShape, ITouchArea {
	protected float mWidth;
	protected float mHeight;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.setRotationCenter(pWidth / 2, pHeight / 2);
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		return this.convertLocalToSceneCoordinates(this.mWidth / 2, this.mHeight / 2);
	}

	/** The corners x0, y0 .. x3, y3 in scene units, in order around the rectangle. */
	private float[] getSceneCorners() {
		final float[] corners = new float[8];
		final float[][] local = { { 0, 0 }, { this.mWidth, 0 }, { this.mWidth, this.mHeight }, { 0, this.mHeight } };
		for (int i = 0; i < 4; i++) {
			final float[] scene = this.convertLocalToSceneCoordinates(local[i][0], local[i][1]);
			corners[2 * i] = scene[0];
			corners[2 * i + 1] = scene[1];
		}
		return corners;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] c = this.getSceneCorners();
		boolean positive = false, negative = false;
		for (int i = 0; i < 4; i++) {
			final int j = (i + 1) % 4;
			final float cross = (c[2 * j] - c[2 * i]) * (pY - c[2 * i + 1]) - (c[2 * j + 1] - c[2 * i + 1]) * (pX - c[2 * i]);
			positive |= cross > 0;
			negative |= cross < 0;
		}
		return !(positive && negative);
	}

	/** Two convex quads overlap unless one of their edge normals separates them. */
	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		final float[] a = this.getSceneCorners();
		final float[] b = ((Shape) pOtherShape).getSceneCorners();
		return !separates(a, a, b) && !separates(b, a, b);
	}

	private static boolean separates(final float[] pEdges, final float[] pA, final float[] pB) {
		for (int i = 0; i < 4; i++) {
			final int j = (i + 1) % 4;
			final float nx = pEdges[2 * i + 1] - pEdges[2 * j + 1];
			final float ny = pEdges[2 * j] - pEdges[2 * i];
			float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE, minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;
			for (int k = 0; k < 4; k++) {
				final float pa = pA[2 * k] * nx + pA[2 * k + 1] * ny;
				final float pb = pB[2 * k] * nx + pB[2 * k + 1] * ny;
				minA = Math.min(minA, pa);
				maxA = Math.max(maxA, pa);
				minB = Math.min(minB, pb);
				maxB = Math.max(maxB, pb);
			}
			if (maxA < minB || maxB < minA) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}
}
