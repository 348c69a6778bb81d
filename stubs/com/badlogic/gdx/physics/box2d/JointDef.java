/* Stand-in for the libgdx Box2D class of this name: a thin class over JBox2D, written from the game's calls only. */
package com.badlogic.gdx.physics.box2d;

public class JointDef {
	public Body bodyA;
	public Body bodyB;
	public boolean collideConnected;
}
