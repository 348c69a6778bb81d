/*
 * Bolt is a small dynamic circle body that adds itself to the given list when built. Its fixture
 * is a sensor, so physics reports overlaps without pushing other bodies. The sprite's user data
 * holds the body and the body's holds the tag "BOLT", so code can go from either one to the other.
 * Each bolt starts with its own empty connectedBolts list.
 */
package com.example.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.scene.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Bolt extends Sprite {
	private Body boltBody;
	private ArrayList<Bolt> connectedBolts;

	public Bolt(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion, PhysicsWorld physicsWorld,
			GameScene gameScene, ArrayList<Bolt> boltList) {
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());

		this.setZIndex(2);

		// Registered in the caller's list here, so callers need not add it themselves.
		boltList.add(this);
		FixtureDef FIXTURE_DEF = new FixtureDef();
		connectedBolts = new ArrayList<Bolt>();

		FIXTURE_DEF.density = 1.5f;
		FIXTURE_DEF.friction = 0.1f;
		FIXTURE_DEF.restitution = 0.0f;

		boltBody = PhysicsFactory.createCircleBody(physicsWorld, this,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		// Physics gives the body no spin, so the connector's rotation updates keep the sprite at
		// its starting angle.
		boltBody.setFixedRotation(true);
		boltBody.setUserData("BOLT");
		// the bolt only detects overlaps, it does not collide
		boltBody.getFixtureList().get(0).setSensor(true);

		setUserData(boltBody);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
				boltBody, true, true));

	}

	public Body getBoltBody() {
		return boltBody;
	}

	public void setBoltBody(Body boltBody) {
		this.boltBody = boltBody;
	}

	/**
	 * Returns the live list, not a copy; changes made through it change this bolt's connections.
	 */
	public ArrayList<Bolt> getConnectedBolts() {
		return connectedBolts;
	}

	public void setConnectedBolts(ArrayList<Bolt> connectedBolts) {
		this.connectedBolts = connectedBolts;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
	}

}
