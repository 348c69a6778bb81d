/* Stand-in for the libgdx Box2D class of this name: a thin class over JBox2D, written from the game's calls only. */
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.physics.box2d.Joint;

public class RevoluteJoint extends Joint {
	public RevoluteJoint(final org.jbox2d.dynamics.joints.RevoluteJoint pJoint) {
		super(pJoint);
	}

	/** Body B's angle less body A's, less the reference angle, in radians. */
	public float getJointAngle() {
		return ((org.jbox2d.dynamics.joints.RevoluteJoint) this.mJoint).getJointAngle();
	}
}
