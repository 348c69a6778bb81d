/* Stand-in for the AndEngine (GLES1) class of this name: written from the game's calls only; it draws nothing. */
package org.anddev.andengine.entity.shape;

public interface IShape {
	float getWidth();

	float getHeight();

	float getRotation();

	void setRotation(float pRotation);

	void setPosition(float pX, float pY);

	float[] getSceneCenterCoordinates();

	boolean collidesWith(IShape pOtherShape);
}
