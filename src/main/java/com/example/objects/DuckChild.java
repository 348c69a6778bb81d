/*
 * DuckChild is an animated sprite on a dynamic box body that plays every tile of its sheet in a
 * loop at 50 ms per frame. The sprite's user data holds the body, which is tagged "DUCKCHILD". A
 * hidden full-size rectangle goes into the caller's list, like the one Duck adds.
 */
package com.example.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class DuckChild extends AnimatedSprite {

	private Body duckChildBody;

	public DuckChild(float pX, float pY, float pTileWidth, float pTileHeight, TiledTextureRegion pTiledTextureRegion,
			PhysicsWorld physicsWorld, ArrayList<Rectangle> rectList) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion.deepCopy());

		this.animate(50);

		FixtureDef FIXTURE_DEF = new FixtureDef();

		FIXTURE_DEF.density = 1f;
		FIXTURE_DEF.friction = 0.2f;
		FIXTURE_DEF.restitution = 0.1f;

		this.duckChildBody = PhysicsFactory.createBoxBody(physicsWorld, this, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		duckChildBody.setUserData("DUCKCHILD");
		setUserData(duckChildBody);
		// The connector keeps the sprite's position and angle matched to the body, which may
		// rotate because its rotation is not fixed.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, duckChildBody));

		Rectangle rectangle = new Rectangle(0, 0, this.getWidth(), this.getHeight());
		this.attachChild(rectangle);
		rectangle.setVisible(false);
		rectList.add(rectangle);
	}

}
