/*
 * Static scenery sprite that draws its own copy of the given region at the given size and
 * rotation, with no physics body.
 */
package com.example.objects;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class BackGroundObjects extends Sprite {

	public BackGroundObjects(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion, float rotation) {
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());

		setRotation(rotation);
	}

}
