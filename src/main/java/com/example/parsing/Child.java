package com.example.parsing;

/**
 * One object of a level file: its position, type, rotation, size and body type as read from a
 * "child" element.
 */
public class Child {
	/**
	 * The numbers start at 0 and both strings start at null until set. No setter checks its value.
	 */
	private float x;
	private float y;
	private String type;
	private float rotation;
	private float height;
	private float width;
	/**
	 * Held as read, like type: nothing here limits it to known body types.
	 */
	private String bodyType;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public String getBodyType() {
		return bodyType;
	}

	public void setBodyType(String bodyType) {
		this.bodyType = bodyType;
	}
}
