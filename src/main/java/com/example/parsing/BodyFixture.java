/*
 * Holds one fixture's polygon list as a plain bean; the setter keeps the given list reference.
 */
package com.example.parsing;

import java.util.ArrayList;

public class BodyFixture {
	private ArrayList<BodyPolygon> polygonList;

	public ArrayList<BodyPolygon> getPolygonList() {
		return polygonList;
	}

	public void setPolygonList(ArrayList<BodyPolygon> polygonList) {
		this.polygonList = polygonList;
	}

}
