/*
 * Builds static Box2D bodies from polygon outlines described in an XML asset. createBody first
 * parses the file through loadBodyData. Its element loaders build a map from body name to
 * fixtures, polygons and vertices, and they share list fields to do so. createBody then turns each
 * polygon of the named body into a fixture, with every coordinate divided by 32.
 */
package com.example.manager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.example.parsing.BodyFixture;
import com.example.parsing.BodyObject;
import com.example.parsing.BodyPolygon;
import com.example.parsing.BodyVertex;
import com.example.rigabridge.RigABridge;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.level.LevelLoader;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class BodyManager {
	/**
	 * Filled during parsing, and replaced with a new map each time a bodies element is read.
	 */
	private HashMap<String, BodyObject> bodyDataMap;
	/**
	 * These lists always point at the most recently opened body, fixture and polygon, so each
	 * child element is added to the last parent read; the XML must nest vertex in polygon in
	 * fixture in body in bodies.
	 */
	private ArrayList<BodyFixture> bodyFixtureList;
	private ArrayList<BodyPolygon> bodyPolygonList;
	private ArrayList<BodyVertex> bodyVertexList;
	private RigABridge rigABridge;

	// Contructor
	public BodyManager(RigABridge pRigABridge) {
		rigABridge = pRigABridge;
	}

	// Load body data from xml file.
	private void loadBodyData(String path) {
		LevelLoader levelLoader = new LevelLoader();

		levelLoader.registerEntityLoader("bodydef",
				new LevelLoader.IEntityLoader() {
					public void onLoadEntity(final String pEntityName,
							final Attributes pAttributes) {
					}
				});

		levelLoader.registerEntityLoader("bodies",
				new LevelLoader.IEntityLoader() {
					public void onLoadEntity(final String pEntityName,
							final Attributes pAttributes) {
						// A new map for each bodies element drops whatever an earlier parse
						// stored.
						bodyDataMap = new HashMap<String, BodyObject>();
						return;
					}
				});

		levelLoader.registerEntityLoader("body",
				new LevelLoader.IEntityLoader() {
					public void onLoadEntity(final String pEntityName,
							final Attributes pAttributes) {
						bodyFixtureList = new ArrayList<BodyFixture>();
						String bodyName = SAXUtils.getAttribute(pAttributes,
								"name", "");
						BodyObject bodyObject = new BodyObject();
						bodyObject.setName(bodyName);
						bodyObject.setFixtureList(bodyFixtureList);
						// A repeated body name replaces the earlier entry in the map.
						bodyDataMap.put(bodyName, bodyObject);
						return;
					}
				});

		levelLoader.registerEntityLoader("fixture",
				new LevelLoader.IEntityLoader() {
					public void onLoadEntity(final String pEntityName,
							final Attributes pAttributes) {
						BodyFixture bodyFixture = new BodyFixture();
						bodyPolygonList = new ArrayList<BodyPolygon>();
						bodyFixture.setPolygonList(bodyPolygonList);
						bodyFixtureList.add(bodyFixture);
						return;
					}
				});

		levelLoader.registerEntityLoader("polygon",
				new LevelLoader.IEntityLoader() {
					public void onLoadEntity(final String pEntityName,
							final Attributes pAttributes) {
						bodyVertexList = new ArrayList<BodyVertex>();
						BodyPolygon bodyPolygon = new BodyPolygon();
						bodyPolygon.setVertexList(bodyVertexList);
						bodyPolygonList.add(bodyPolygon);
						return;
					}
				});

		levelLoader.registerEntityLoader("vertex",
				new LevelLoader.IEntityLoader() {
					public void onLoadEntity(final String pEntityName,
							final Attributes pAttributes) {
						BodyVertex bodyVertex = new BodyVertex();
						// Missing x or y attributes default to 0.
						bodyVertex.setX(SAXUtils.getFloatAttribute(pAttributes,
								"x", 0));
						bodyVertex.setY(SAXUtils.getFloatAttribute(pAttributes,
								"y", 0));
						bodyVertexList.add(bodyVertex);
						return;
					}
				});

		levelLoader.registerEntityLoader("metadata",
				new LevelLoader.IEntityLoader() {
					public void onLoadEntity(final String pEntityName,
							final Attributes pAttributes) {

					}
				});

		try {
			// A read error is only logged, and the map keeps whatever was built up to that point.
			levelLoader.loadLevelFromAsset(rigABridge, path);
		} catch (IOException e) {
			Debug.e(e);
		}

	}

	// Create Body
	public Body createBody(Vector2 pos, String bodyName, String path,
			float angle, PhysicsWorld mPhysicsWorld, FixtureDef FIXTURE_DEF) {
		
		// The file is parsed again on every call, so the map holds what this path describes.
		loadBodyData(path);
		BodyDef bodyDef = new BodyDef();
		// The angle arrives in degrees and is converted to radians; for example, 90 becomes about
		// 1.5708.
		bodyDef.angle = (float) Math.toRadians(angle);
		bodyDef.type = BodyDef.BodyType.StaticBody;
		// Position is divided by 32 like the vertices; for example, (64, 96) becomes (2, 3).
		bodyDef.position.set(pos.x / 32, pos.y / 32);

		// bodyName must match the name attribute of a body in the file, since the map returns null
		// for any other name.
		BodyObject bodyObject = bodyDataMap.get(bodyName);
		Body body = mPhysicsWorld.createBody(bodyDef);
		for (BodyFixture bodyFixture : bodyObject.getFixtureList()) {
			for (BodyPolygon bodyPolygon : bodyFixture.getPolygonList()) {
				Vector2[] vec = new Vector2[bodyPolygon.getVertexList().size()];
				int i = 0;
				for (BodyVertex bodyVertex : bodyPolygon.getVertexList()) {
					vec[i++] = new Vector2(bodyVertex.getX() / 32, bodyVertex
							.getY() / 32);
				}
				PolygonShape shape = new PolygonShape();
				shape.set(vec);
				// Each polygon becomes its own fixture built from the caller's FixtureDef, whose
				// shape field is overwritten on every pass.
				FIXTURE_DEF.shape = shape;
				body.createFixture(FIXTURE_DEF);
				// The shape can be disposed once createFixture has copied it into the fixture.
				shape.dispose();
			}
		}
		return body;
	}
}
