/* Stand-in for the libgdx Box2D class of this name: a thin class over JBox2D, written from the game's calls only. */
package com.badlogic.gdx.physics.box2d;

/** Made once for its JBox2D joint, which holds it as user data. */
public class Joint {
	protected final org.jbox2d.dynamics.joints.Joint mJoint;

	protected Joint(final org.jbox2d.dynamics.joints.Joint pJoint) {
		this.mJoint = pJoint;
		pJoint.setUserData(this);
	}
}
