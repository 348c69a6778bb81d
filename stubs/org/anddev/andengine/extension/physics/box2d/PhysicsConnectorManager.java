/* Stand-in for the AndEngine Box2D extension class of this name: written from the game's calls only; the physics is JBox2D's. */
package org.anddev.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.IShape;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {
	public void onUpdate(final float pSecondsElapsed) {
		for (final PhysicsConnector physicsConnector : new ArrayList<PhysicsConnector>(this)) {
			physicsConnector.onUpdate(pSecondsElapsed);
		}
	}

	public PhysicsConnector findPhysicsConnectorByShape(final IShape pShape) {
		for (final PhysicsConnector physicsConnector : this) {
			if (physicsConnector.getShape() == pShape) {
				return physicsConnector;
			}
		}
		return null;
	}
}
