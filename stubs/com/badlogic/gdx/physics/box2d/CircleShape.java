/* Stand-in for the libgdx Box2D class of this name: a thin class over JBox2D, written from the game's calls only. */
package com.badlogic.gdx.physics.box2d;

public class CircleShape extends Shape {
	public CircleShape() {
		super(new org.jbox2d.collision.shapes.CircleShape());
	}

	public void setRadius(final float pRadius) {
		this.mShape.m_radius = pRadius;
	}
}
