/* Stand-in for the libgdx Box2D class of this name: a thin class over JBox2D, written from the game's calls only. */
package com.badlogic.gdx.physics.box2d;

/**
 * Unlike libgdx, this stub gives no access to the contact points or normal.
 */
public class Manifold {
	private final org.jbox2d.collision.Manifold mManifold;

	Manifold(final org.jbox2d.collision.Manifold pManifold) {
		this.mManifold = pManifold;
	}
}
