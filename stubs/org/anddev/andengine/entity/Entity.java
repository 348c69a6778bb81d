/* Stand-in for the AndEngine (GLES1) class of this name: written from the game's calls only; it draws nothing. */
package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * A node of the scene tree. Position is the top-left corner in the parent; rotation (degrees) and
 * scale turn about the rotation centre, in local units.
 */
public class Entity {
	protected float mX;
	protected float mY;
	protected float mRotation;
	protected float mRotationCenterX;
	protected float mRotationCenterY;
	protected float mScale = 1;
	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private boolean mVisible = true;
	private int mZIndex;
	private Object mUserData;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getRotation() {
		return this.mRotation;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
	}

	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	public Object getUserData() {
		return this.mUserData;
	}

	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}

	public Entity getParent() {
		return this.mParent;
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChild(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public void attachChild(final Entity pEntity) {
		pEntity.mParent = this;
		this.mChildren.add(pEntity);
	}

	public void detachSelf() {
		if (this.mParent != null) {
			this.mParent.mChildren.remove(this);
			this.mParent = null;
		}
	}

	public void detachChildren() {
		for (final Entity child : this.mChildren) {
			child.mParent = null;
		}
		this.mChildren.clear();
	}

	/** Orders the children by z index; equal indices keep their order. */
	public void sortChildren() {
		Collections.sort(this.mChildren, new Comparator<Entity>() {
			@Override
			public int compare(final Entity pA, final Entity pB) {
				return Integer.compare(pA.mZIndex, pB.mZIndex);
			}
		});
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		this.mUpdateHandlers.clear();
	}

	/** The stand-in has no entity modifiers, so there is nothing to clear. */
	public void clearEntityModifiers() {
	}

	public void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	/** Update handlers, then children; both over a copy, since callbacks add and remove them. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Scaling here happens about the rotation centre, because this stub keeps no separate scale
	 * centre. AndEngine's entities scale about their own scale centre, so results match only when
	 * both centres are the same point.
	 */
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final double angle = Math.toRadians(this.mRotation);
		final float dx = (pX - this.mRotationCenterX) * this.mScale;
		final float dy = (pY - this.mRotationCenterY) * this.mScale;
		final float x = (float) (this.mX + this.mRotationCenterX + dx * Math.cos(angle) - dy * Math.sin(angle));
		final float y = (float) (this.mY + this.mRotationCenterY + dx * Math.sin(angle) + dy * Math.cos(angle));
		return this.mParent == null ? new float[] { x, y } : this.mParent.convertLocalToSceneCoordinates(x, y);
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] parent = this.mParent == null ? new float[] { pX, pY }
				: this.mParent.convertSceneToLocalCoordinates(pX, pY);
		final double angle = Math.toRadians(-this.mRotation);
		final float dx = parent[0] - this.mX - this.mRotationCenterX;
		final float dy = parent[1] - this.mY - this.mRotationCenterY;
		return new float[] {
				(float) (this.mRotationCenterX + (dx * Math.cos(angle) - dy * Math.sin(angle)) / this.mScale),
				(float) (this.mRotationCenterY + (dx * Math.sin(angle) + dy * Math.cos(angle)) / this.mScale) };
	}
}
