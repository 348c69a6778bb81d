/* Stand-in for the libgdx Box2D class of this name: a thin class over JBox2D, written from the game's calls only. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

import org.jbox2d.common.Vec2;

/** Made once for its JBox2D body, which holds it as user data, so the same Body comes back everywhere. */
public class Body {
	final org.jbox2d.dynamics.Body mBody;
	private final ArrayList<Fixture> mFixtures = new ArrayList<Fixture>();
	private Object mUserData;

	Body(final org.jbox2d.dynamics.Body pBody) {
		this.mBody = pBody;
		pBody.setUserData(this);
	}

	public Fixture createFixture(final FixtureDef pFixtureDef) {
		final org.jbox2d.dynamics.FixtureDef fixtureDef = new org.jbox2d.dynamics.FixtureDef();
		fixtureDef.shape = pFixtureDef.shape.mShape;
		fixtureDef.density = pFixtureDef.density;
		fixtureDef.friction = pFixtureDef.friction;
		fixtureDef.restitution = pFixtureDef.restitution;
		fixtureDef.isSensor = pFixtureDef.isSensor;
		final Fixture fixture = new Fixture(this, this.mBody.createFixture(fixtureDef));
		this.mFixtures.add(fixture);
		return fixture;
	}

	public ArrayList<Fixture> getFixtureList() {
		return this.mFixtures;
	}

	/** The body's joints as they stand now. */
	public ArrayList<JointEdge> getJointList() {
		final ArrayList<JointEdge> jointEdges = new ArrayList<JointEdge>();
		for (org.jbox2d.dynamics.joints.JointEdge edge = this.mBody.getJointList(); edge != null; edge = edge.next) {
			jointEdges.add(new JointEdge((Body) edge.other.getUserData(), (Joint) edge.joint.getUserData()));
		}
		return jointEdges;
	}

	public Vector2 getPosition() {
		return toVector2(this.mBody.getPosition());
	}

	public Vector2 getWorldCenter() {
		return toVector2(this.mBody.getWorldCenter());
	}

	public Vector2 getLocalPoint(final Vector2 pWorldPoint) {
		return toVector2(this.mBody.getLocalPoint(new Vec2(pWorldPoint.x, pWorldPoint.y)));
	}

	public float getAngle() {
		return this.mBody.getAngle();
	}

	public Vector2 getLinearVelocity() {
		return toVector2(this.mBody.getLinearVelocity());
	}

	public void setLinearVelocity(final Vector2 pVelocity) {
		this.setLinearVelocity(pVelocity.x, pVelocity.y);
	}

	public void setLinearVelocity(final float pX, final float pY) {
		this.mBody.setLinearVelocity(new Vec2(pX, pY));
	}

	public BodyDef.BodyType getType() {
		return BodyDef.BodyType.values()[this.mBody.getType().ordinal()];
	}

	public void setType(final BodyDef.BodyType pType) {
		this.mBody.setType(org.jbox2d.dynamics.BodyType.values()[pType.ordinal()]);
	}

	public void setFixedRotation(final boolean pFixedRotation) {
		this.mBody.setFixedRotation(pFixedRotation);
	}

	public void setBullet(final boolean pBullet) {
		this.mBody.setBullet(pBullet);
	}

	public Object getUserData() {
		return this.mUserData;
	}

	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}

	/**
	 * Each getter built on this returns a new Vector2, unlike libgdx, whose Body reuses one
	 * instance per getter and overwrites it on the next call.
	 */
	private static Vector2 toVector2(final Vec2 pVec2) {
		return new Vector2(pVec2.x, pVec2.y);
	}
}
