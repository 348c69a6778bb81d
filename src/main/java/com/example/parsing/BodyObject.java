/*
 * Plain bean for a named body made of fixtures; getters and setters store and return the fields
 * directly, with no checks or copies.
 */
package com.example.parsing;

import java.util.ArrayList;

public class BodyObject {
	private ArrayList<BodyFixture> fixtureList;
	private String name;

	public ArrayList<BodyFixture> getFixtureList() {
		return fixtureList;
	}

	public void setFixtureList(ArrayList<BodyFixture> fixtureList) {
		this.fixtureList = fixtureList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
