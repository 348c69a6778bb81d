/* Stand-in for the libgdx Box2D class of this name: a thin class over JBox2D, written from the game's calls only. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

public class PolygonShape extends Shape {
	public PolygonShape() {
		super(new org.jbox2d.collision.shapes.PolygonShape());
	}

	public void set(final Vector2[] pVertices) {
		final Vec2[] vertices = new Vec2[pVertices.length];
		for (int i = 0; i < pVertices.length; i++) {
			vertices[i] = new Vec2(pVertices[i].x, pVertices[i].y);
		}
		((org.jbox2d.collision.shapes.PolygonShape) this.mShape).set(vertices, vertices.length);
	}

	public void setAsBox(final float pHalfWidth, final float pHalfHeight) {
		((org.jbox2d.collision.shapes.PolygonShape) this.mShape).setAsBox(pHalfWidth, pHalfHeight);
	}
}
