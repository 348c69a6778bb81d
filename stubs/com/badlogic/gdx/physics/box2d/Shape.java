/* Stand-in for the libgdx Box2D class of this name: a thin class over JBox2D, written from the game's calls only. */
package com.badlogic.gdx.physics.box2d;

public abstract class Shape {
	final org.jbox2d.collision.shapes.Shape mShape;

	Shape(final org.jbox2d.collision.shapes.Shape pShape) {
		this.mShape = pShape;
	}

	/** JBox2D's shapes live on the Java heap: there is nothing to free. */
	public void dispose() {
	}
}
