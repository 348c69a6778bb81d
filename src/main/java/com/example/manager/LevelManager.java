/*
 * Reads a level layout XML from game/xml/ in the assets into a list of Child records, one per
 * child element. Each record holds position, size, rotation, type and body type.
 */
package com.example.manager;

import com.example.parsing.Child;
import com.example.rigabridge.RigABridge;

import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.level.LevelLoader;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class LevelManager {
	private ArrayList<Child> childList;
	private RigABridge rigABridge;

	public LevelManager(RigABridge pRigABridge) {
		rigABridge = pRigABridge;
	}

	public ArrayList<Child> loadLevel(String path) {
		LevelLoader levelLoader = new LevelLoader();
		levelLoader.setAssetBasePath("game/xml/");

		levelLoader.registerEntityLoader("level",
				new LevelLoader.IEntityLoader() {
					public void onLoadEntity(final String pEntityName,
							final Attributes pAttributes) {
						// Each level element starts a new list, so child elements go into the list
						// of the latest level read.
						childList = new ArrayList<Child>();
					}
				});

		levelLoader.registerEntityLoader("child",
				new LevelLoader.IEntityLoader() {
					public void onLoadEntity(final String pEntityName,
							final Attributes pAttributes) {
						Child child = new Child();
						// Numeric attributes that are absent default to 0, and string attributes
						// to empty.
						child.setX(SAXUtils.getFloatAttribute(pAttributes, "x",
								0));
						child.setY(SAXUtils.getFloatAttribute(pAttributes, "y",
								0));
						child.setType(SAXUtils.getAttribute(pAttributes, "type",
								""));
						child.setRotation(SAXUtils.getFloatAttribute(pAttributes, "rotation",
								0));
						child.setHeight(SAXUtils.getFloatAttribute(pAttributes, "height",
								0));
						child.setWidth(SAXUtils.getFloatAttribute(pAttributes, "width",
								0));
						child.setBodyType(SAXUtils.getAttribute(pAttributes, "bodyType",
								""));
						childList.add(child);
					}
				});

		try {
			levelLoader.loadLevelFromAsset(rigABridge, path);
		} catch (IOException e) {
			// A read error is only logged, and the method then returns whatever list the field
			// holds, which is null if no level element has ever been read.
			Debug.e(e);
		}
		return childList;
	}
}
