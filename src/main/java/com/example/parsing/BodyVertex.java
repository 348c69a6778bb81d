package com.example.parsing;

/**
 * One vertex of a body polygon, in pixels about the body's centre.
 */
public class BodyVertex {
	/**
	 * Both coordinates stay 0 until set, and neither setter checks its value.
	 */
	private float x;
	private float y;

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}
}
