package com.cybedor.diver.bean;

public class MarkerInfo {
	private String markerLists;
	private String markerItems;

	public String getMarkerLists() {
		return markerLists;
	}

	public String getMarkerItems() {
		return markerItems;
	}
}
