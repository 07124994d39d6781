package com.cybedor.diver.bean;

import java.util.ArrayList;

public class MarkerInfo {
	private ArrayList<MarkerList> markerLists;
	private ArrayList<MarkerItem> markerItems;

	public ArrayList<MarkerList> getMarkerLists() {
		return markerLists;
	}

	public ArrayList<MarkerItem> getMarkerItems() {
		return markerItems;
	}
}
