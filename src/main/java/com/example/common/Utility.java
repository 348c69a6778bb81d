/*
 * Loads textures and fonts into the engine of a RigABridge activity, and tracks some textures so
 * they can be released later. Each loader makes a fresh atlas with bilinear premultiplied-alpha
 * filtering and registers it with the engine's texture manager. It then puts a transparent source
 * of the same size at the origin and places the asset or font on it. Atlases made through
 * loadTextureForInstruction are kept in the shared bitmapList until unload releases them all.
 */
package com.example.common;

import android.graphics.Typeface;

import com.example.rigabridge.RigABridge;

import java.util.ArrayList;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

// Utility class contains all the util methods use in the game.

public class Utility {
	
	// keeps the tracks of current level.
	public static int levelId = 1;
	
	// list to hold bitmap.
	public static ArrayList<BitmapTextureAtlas> bitmapList = new ArrayList<BitmapTextureAtlas>();

	/*
	 * Load Tiled TextureRegion 
	*/
	public static TiledTextureRegion loadTiledTexture(int width,
			int height, int column, int row, String path,
			RigABridge pBridge) {

		TiledTextureRegion pTextureRegion;
		// The atlas is sized by width and height, so these must cover the whole image sheet;
		// column and row then split that sheet into tiles.
		BitmapTextureAtlas textureAtlas = new BitmapTextureAtlas(width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		pBridge.getEngine().getTextureManager().loadTexture(textureAtlas);

		// The same-size transparent source goes in first at (0,0), and the asset is then drawn
		// over it at the same origin.
		BitmapTextureAtlasTextureRegionFactory
				.createFromSource(
						textureAtlas,
						new TransparentBitmapTextureAtlasSource(
								width, height), 0, 0);

		pTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(textureAtlas, pBridge,
						path, 0, 0, column, row);
		return pTextureRegion;
	}

	/*
	 * Load Font
	*/
	public static Font loadFont(int size, int color,
			RigABridge pRigABridge) {
		// Fonts always get a fixed 256 by 256 atlas, whatever size is asked for.
		BitmapTextureAtlas pFontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Uses the default typeface in bold with antialiasing on; color is passed straight
		// through.
		Font mFont = new Font(pFontTexture, Typeface.create(Typeface.DEFAULT,
				Typeface.BOLD), size, true, color);
		pRigABridge.getEngine().getTextureManager().loadTexture(pFontTexture);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(pFontTexture,
				new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);
		// The font is registered with the font manager as well as its atlas with the texture
		// manager.
		pRigABridge.getEngine().getFontManager().loadFont(mFont);
		return mFont;
	}
	
	/*
	 * Load Custom Font 
	*/
	public static Font loadCustomFont(int size, int color,String path,
			RigABridge pRigABridge) {

		BitmapTextureAtlas pFontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Follows the same steps as loadFont, except the typeface is read from the font asset at
		// path.
		Font mFont = FontFactory.createFromAsset(pFontTexture, pRigABridge,path,size, true, color);
		pRigABridge.getEngine().getTextureManager().loadTexture(pFontTexture);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(pFontTexture,
				new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);
		pRigABridge.getEngine().getFontManager().loadFont(mFont);
		return mFont;
	}

	/*
	 * Load Texture
	*/
	public static TextureRegion loadTexture(int width, int height,
			String path, RigABridge pBridge) {
		TextureRegion pTextureRegion;
		BitmapTextureAtlas textureAtlas = new BitmapTextureAtlas(width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		pBridge.getEngine().getTextureManager().loadTexture(textureAtlas);
		BitmapTextureAtlasTextureRegionFactory
				.createFromSource(
						textureAtlas,
						new TransparentBitmapTextureAtlasSource(
								width, height), 0, 0);

		pTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(textureAtlas, pBridge, path, 0,
						0);

		return pTextureRegion;
	}
	
	
	/*
	 * Load Texture in list to unload.
	*/
	public static TextureRegion loadTextureForInstruction(int width, int height,
			String path, RigABridge pBridge) {
		TextureRegion pTextureRegion;
		BitmapTextureAtlas textureAtlas = new BitmapTextureAtlas(width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		pBridge.getEngine().getTextureManager().loadTexture(textureAtlas);
		BitmapTextureAtlasTextureRegionFactory
				.createFromSource(
						textureAtlas,
						new TransparentBitmapTextureAtlasSource(
								width, height), 0, 0);

        // Recording the atlas here is what lets unload release it later; loadTexture keeps no such
        // record.
        bitmapList.add(textureAtlas);
		pTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(textureAtlas, pBridge, path, 0,
						0);
		return pTextureRegion;
	}

	
	/*
	 * unload textures from list.
	*/
	public static void unload(RigABridge pBridge) {
		// Unloads every atlas recorded since the last call, then empties the list so the next call
		// starts fresh; on an empty list it does nothing.
		for (BitmapTextureAtlas bitmap : bitmapList)
			pBridge.getEngine().getTextureManager().unloadTexture(bitmap);
		bitmapList.clear();
	}
}
