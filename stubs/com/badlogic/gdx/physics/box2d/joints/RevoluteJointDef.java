/* Stand-in for the libgdx Box2D class of this name: a thin class over JBox2D, written from the game's calls only. */
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.JointDef;

public class RevoluteJointDef extends JointDef {
	public final Vector2 localAnchorA = new Vector2();
	public final Vector2 localAnchorB = new Vector2();
	public float referenceAngle;
	public boolean enableLimit;
	public float lowerAngle;
	public float upperAngle;
	public boolean enableMotor;
	public float motorSpeed;
	public float maxMotorTorque;

	/** Both bodies meet at the world anchor, at their present angles. */
	public void initialize(final Body pBodyA, final Body pBodyB, final Vector2 pAnchor) {
		this.bodyA = pBodyA;
		this.bodyB = pBodyB;
		this.localAnchorA.set(pBodyA.getLocalPoint(pAnchor));
		this.localAnchorB.set(pBodyB.getLocalPoint(pAnchor));
		this.referenceAngle = pBodyB.getAngle() - pBodyA.getAngle();
	}
}
