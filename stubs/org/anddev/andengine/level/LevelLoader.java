/* Stand-in for the AndEngine (GLES1) class of this name: written from the game's calls only. */
package org.anddev.andengine.level;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** Parses an XML asset with SAX, calling the loader registered for each element, in document order. */
public class LevelLoader {
	private String mAssetBasePath = "";
	private final HashMap<String, IEntityLoader> mEntityLoaders = new HashMap<String, IEntityLoader>();

	public void setAssetBasePath(final String pAssetBasePath) {
		this.mAssetBasePath = pAssetBasePath;
	}

	public void registerEntityLoader(final String pEntityName, final IEntityLoader pEntityLoader) {
		this.mEntityLoaders.put(pEntityName, pEntityLoader);
	}

	public void loadLevelFromAsset(final Context pContext, final String pAssetPath) throws IOException {
		try (InputStream in = pContext.getAssets().open(this.mAssetBasePath + pAssetPath)) {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(final String pUri, final String pLocalName, final String pQualifiedName,
						final Attributes pAttributes) {
					final IEntityLoader entityLoader = LevelLoader.this.mEntityLoaders.get(pQualifiedName);
					if (entityLoader != null) {
						entityLoader.onLoadEntity(pQualifiedName, pAttributes);
					}
				}
			});
		} catch (final ParserConfigurationException | SAXException e) {
			throw new IOException(e);
		}
	}

	public interface IEntityLoader {
		void onLoadEntity(String pEntityName, Attributes pAttributes);
	}
}
