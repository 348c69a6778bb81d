/* Stand-in for the libgdx Box2D class of this name: a thin class over JBox2D, written from the game's calls only. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import org.jbox2d.common.Vec2;

public class World {
	private final org.jbox2d.dynamics.World mWorld;

	public World(final Vector2 pGravity, final boolean pDoSleep) {
		this.mWorld = new org.jbox2d.dynamics.World(new Vec2(pGravity.x, pGravity.y));
		this.mWorld.setAllowSleep(pDoSleep);
	}

	public Body createBody(final BodyDef pBodyDef) {
		final org.jbox2d.dynamics.BodyDef bodyDef = new org.jbox2d.dynamics.BodyDef();
		bodyDef.type = org.jbox2d.dynamics.BodyType.values()[pBodyDef.type.ordinal()];
		bodyDef.position.set(pBodyDef.position.x, pBodyDef.position.y);
		bodyDef.angle = pBodyDef.angle;
		return new Body(this.mWorld.createBody(bodyDef));
	}

	public void destroyBody(final Body pBody) {
		this.mWorld.destroyBody(pBody.mBody);
	}

	/** Revolute joints are the only kind the game makes. */
	public Joint createJoint(final JointDef pJointDef) {
		// Any other JointDef subclass fails this cast with ClassCastException, unlike libgdx,
		// which builds every joint type.
		final RevoluteJointDef def = (RevoluteJointDef) pJointDef;
		final org.jbox2d.dynamics.joints.RevoluteJointDef jointDef = new org.jbox2d.dynamics.joints.RevoluteJointDef();
		jointDef.bodyA = def.bodyA.mBody;
		jointDef.bodyB = def.bodyB.mBody;
		jointDef.collideConnected = def.collideConnected;
		jointDef.localAnchorA.set(def.localAnchorA.x, def.localAnchorA.y);
		jointDef.localAnchorB.set(def.localAnchorB.x, def.localAnchorB.y);
		jointDef.referenceAngle = def.referenceAngle;
		jointDef.enableLimit = def.enableLimit;
		jointDef.lowerAngle = def.lowerAngle;
		jointDef.upperAngle = def.upperAngle;
		jointDef.enableMotor = def.enableMotor;
		jointDef.motorSpeed = def.motorSpeed;
		jointDef.maxMotorTorque = def.maxMotorTorque;
		return new RevoluteJoint((org.jbox2d.dynamics.joints.RevoluteJoint) this.mWorld.createJoint(jointDef));
	}

	public void destroyJoint(final Joint pJoint) {
		this.mWorld.destroyJoint(pJoint.mJoint);
	}

	public void step(final float pTimeStep, final int pVelocityIterations, final int pPositionIterations) {
		this.mWorld.step(pTimeStep, pVelocityIterations, pPositionIterations);
	}

	public void setContactListener(final ContactListener pContactListener) {
		// A null listener is wrapped too and throws NullPointerException at the first contact,
		// unlike libgdx, which skips callbacks when none is set; each callback also gets new
		// wrappers where libgdx reuses one Contact.
		this.mWorld.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			@Override
			public void beginContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pContactListener.beginContact(new Contact(pContact));
			}

			@Override
			public void endContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pContactListener.endContact(new Contact(pContact));
			}

			@Override
			public void preSolve(final org.jbox2d.dynamics.contacts.Contact pContact,
					final org.jbox2d.collision.Manifold pOldManifold) {
				pContactListener.preSolve(new Contact(pContact), new Manifold(pOldManifold));
			}

			@Override
			public void postSolve(final org.jbox2d.dynamics.contacts.Contact pContact,
					final org.jbox2d.callbacks.ContactImpulse pImpulse) {
				pContactListener.postSolve(new Contact(pContact), new ContactImpulse(pImpulse));
			}
		});
	}
}
