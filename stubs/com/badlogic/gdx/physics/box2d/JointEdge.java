/* Stand-in for the libgdx Box2D class of this name: a thin class over JBox2D, written from the game's calls only. */
package com.badlogic.gdx.physics.box2d;

public class JointEdge {
	public final Body other;
	public final Joint joint;

	JointEdge(final Body pOther, final Joint pJoint) {
		this.other = pOther;
		this.joint = pJoint;
	}
}
