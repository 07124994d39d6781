/*
 * Reads a nearby item's title and address as strings, and its position as doubles, from one JSON
 * object in fillFromJson.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

/**
 * A place or diver near the user: its name, address and position.
 */
public class MarkerItem extends BaseBean {
	private String title;
	private String address;
	private double latitude;
	private double longitude;

	public String getTitle() {
		return title;
	}

	public String getAddress() {
		return address;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	@Override
	protected void fillFromJson(JSONObject json) {
		title = json.optString("title");
		address = json.optString("address");
		// A missing or non-numeric coordinate becomes 0. For example, an item with no latitude or
		// longitude is placed at latitude 0, longitude 0.
		latitude = json.optDouble("latitude", 0);
		longitude = json.optDouble("longitude", 0);
	}
}
