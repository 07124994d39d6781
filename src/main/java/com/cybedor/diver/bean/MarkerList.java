package com.cybedor.diver.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group of nearby places shown as one: its title and its places.
 */
public class MarkerList implements Serializable {
	private final String title;
	private final ArrayList<MarkerItem> items;

	public MarkerList(String title, ArrayList<MarkerItem> items) {
		this.title = title;
		this.items = items;
	}

	public String getTitle() {
		return title;
	}

	public ArrayList<MarkerItem> getItems() {
		return items;
	}
}
