/* Stand-in for the libgdx Box2D class of this name: a thin class over JBox2D, written from the game's calls only. */
package com.badlogic.gdx.physics.box2d;

public class Fixture {
	final org.jbox2d.dynamics.Fixture mFixture;
	private final Body mBody;

	Fixture(final Body pBody, final org.jbox2d.dynamics.Fixture pFixture) {
		this.mBody = pBody;
		this.mFixture = pFixture;
		pFixture.setUserData(this);
	}

	public Body getBody() {
		return this.mBody;
	}

	public void setSensor(final boolean pSensor) {
		this.mFixture.setSensor(pSensor);
	}

	public boolean isSensor() {
		return this.mFixture.isSensor();
	}
}
