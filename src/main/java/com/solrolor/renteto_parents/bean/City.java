package com.solrolor.renteto_parents.bean;

public class City {
	public String id;
	public String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
