/*
 * Holds a community's name, picture and description, which fillFromJson reads from the name,
 * portrait and description keys of one JSON object; an absent key becomes an empty string.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

/**
 * A community found by search: name, picture and description.
 */
public class CommunityBean extends BaseBean {
	private String name;
	private String portrait;
	private String description;

	public String getName() {
		return name;
	}

	public String getPortrait() {
		return portrait;
	}

	public String getDescription() {
		return description;
	}

	@Override
	protected void fillFromJson(JSONObject json) {
		name = json.optString("name");
		portrait = json.optString("portrait");
		description = json.optString("description");
	}
}
