/* Stand-in for the libgdx Box2D class of this name: a thin class over JBox2D, written from the game's calls only. */
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
	public Shape shape;
	public float friction = 0.2f;
	public float restitution;
	public float density;
	public boolean isSensor;
}
