/* Stand-in for the libgdx Box2D class of this name: a thin class over JBox2D, written from the game's calls only. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class BodyDef {
	/** In JBox2D's order, so the ordinal maps across. */
	public enum BodyType {
		StaticBody, KinematicBody, DynamicBody
	}

	public BodyType type = BodyType.StaticBody;
	public final Vector2 position = new Vector2();
	public float angle;
}
