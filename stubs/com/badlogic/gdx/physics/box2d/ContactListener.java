/* Stand-in for the libgdx Box2D class of this name: a thin class over JBox2D, written from the game's calls only. */
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
	void beginContact(Contact pContact);

	void endContact(Contact pContact);

	void preSolve(Contact pContact, Manifold pOldManifold);

	void postSolve(Contact pContact, ContactImpulse pImpulse);
}
