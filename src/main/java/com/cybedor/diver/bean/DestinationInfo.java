package com.cybedor.diver.bean;

import org.json.JSONObject;

public class DestinationInfo extends BaseBean {
	private String name;
	private String id;

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	/** A course category as the course API lists it. */
	@Override
	protected void fillFromJson(JSONObject json) {
		id = json.optString("category_id");
		name = json.optString("category_name");
	}
}
