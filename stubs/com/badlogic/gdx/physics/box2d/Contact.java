/* Stand-in for the libgdx Box2D class of this name: a thin class over JBox2D, written from the game's calls only. */
package com.badlogic.gdx.physics.box2d;

public class Contact {
	private final org.jbox2d.dynamics.contacts.Contact mContact;

	Contact(final org.jbox2d.dynamics.contacts.Contact pContact) {
		this.mContact = pContact;
	}

	public Fixture getFixtureA() {
		return (Fixture) this.mContact.getFixtureA().getUserData();
	}

	public Fixture getFixtureB() {
		return (Fixture) this.mContact.getFixtureB().getUserData();
	}
}
