/*
 * Plain bean for one polygon's vertex list; the setter keeps the given list reference without
 * copying.
 */
package com.example.parsing;

import java.util.ArrayList;

public class BodyPolygon {
	private ArrayList<BodyVertex> vertexList;

	public ArrayList<BodyVertex> getVertexList() {
		return vertexList;
	}

	public void setVertexList(ArrayList<BodyVertex> vertexList) {
		this.vertexList = vertexList;
	}

}
