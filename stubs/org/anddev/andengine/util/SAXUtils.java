/* Stand-in for the AndEngine (GLES1) class of this name: written from the game's calls only. */
package org.anddev.andengine.util;

import org.xml.sax.Attributes;

public class SAXUtils {
	public static String getAttribute(final Attributes pAttributes, final String pName, final String pDefaultValue) {
		final String value = pAttributes.getValue(pName);
		return value != null ? value : pDefaultValue;
	}

	public static float getFloatAttribute(final Attributes pAttributes, final String pName, final float pDefaultValue) {
		final String value = pAttributes.getValue(pName);
		return value != null ? Float.parseFloat(value) : pDefaultValue;
	}
}
