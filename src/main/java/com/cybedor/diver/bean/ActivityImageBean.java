/*
 * One image of a course's details; fromJson fills only name and url, and with no setters, path,
 * description and thumbUrl stay null.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

public class ActivityImageBean implements java.io.Serializable {
	private String name;
	private String url;
	private String path;
	private String description;
	private String thumbUrl;

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getPath() {
		return path;
	}

	public String getDescription() {
		return description;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	/** As a course's details send it: name and url. */
	public static ActivityImageBean fromJson(JSONObject json) {
		ActivityImageBean item = new ActivityImageBean();
		item.name = json.optString("name");
		// An absent url gives "" from optString, not null.
		item.url = json.optString("url");
		return item;
	}
}
