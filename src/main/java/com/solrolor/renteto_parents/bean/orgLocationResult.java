package com.solrolor.renteto_parents.bean;

import java.util.ArrayList;

public class orgLocationResult {
	public String id;
	public String name;
	public ArrayList<childData> child;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<childData> getChild() {
		return child;
	}

	public void setChild(ArrayList<childData> child) {
		this.child = child;
	}
}
