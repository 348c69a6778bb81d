/*
 * ColorBox is a static physics block whose body is built at once in its constructor. It also
 * attaches a hidden rectangle over its central area and hands that rectangle to the caller's list,
 * the same way Duck and DuckChild add theirs.
 */
package com.example.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.scene.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ColorBox extends Sprite {

	private Body boxBody;

	public ColorBox(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion, PhysicsWorld physicsWorld,GameScene gameScene,ArrayList<Rectangle> rectList) {
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
		
		this.setZIndex(1);

		createBody(physicsWorld);
		
		// invisible inner area, inset by a sixth on each side
		Rectangle rectangle = new Rectangle(getWidth()/6, getHeight()/6, (getWidth()/6)*4, (getHeight()/6)*4);
		// For a 120 by 120 box the rectangle starts at 20, 20 and is 80 by 80, in the box's local
		// coordinates, so it moves with the box.
		this.attachChild(rectangle);
		rectangle.setVisible(false);
		rectList.add(rectangle);

	}

	public void createBody(PhysicsWorld physicsWorld) {

		FixtureDef FIXTURE_DEF = new FixtureDef();

		FIXTURE_DEF.density = 1f;
		FIXTURE_DEF.friction = 0.2f;
		FIXTURE_DEF.restitution = 0.1f;

		boxBody = PhysicsFactory.createBoxBody(physicsWorld, this,
				BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		// Same "BOX" tag that Box bodies carry.
		boxBody.setUserData("BOX");
		setUserData(boxBody);

		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
				boxBody));

	}


}
