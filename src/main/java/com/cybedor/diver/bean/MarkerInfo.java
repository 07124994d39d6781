package com.cybedor.diver.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Nearby places handed to the marker list: as groups, and as one flat list.
 */
public class MarkerInfo implements Serializable {
	private ArrayList<MarkerList> markerLists;
	private ArrayList<MarkerItem> markerItems;

	public MarkerInfo(ArrayList<MarkerList> markerLists, ArrayList<MarkerItem> markerItems) {
		this.markerLists = markerLists;
		this.markerItems = markerItems;
	}

	public ArrayList<MarkerList> getMarkerLists() {
		return markerLists;
	}

	public ArrayList<MarkerItem> getMarkerItems() {
		return markerItems;
	}
}
