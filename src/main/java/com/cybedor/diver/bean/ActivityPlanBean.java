package com.cybedor.diver.bean;

import org.json.JSONObject;

public class ActivityPlanBean implements java.io.Serializable {
	private String tag;
	private String day;
	private String time;
	private String content;
	private String name;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getDay() {
		return day;
	}

	public String getTime() {
		return time;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** As a course's details send it: day and time, and its tag and content as the release form sends them. */
	public static ActivityPlanBean fromJson(JSONObject json) {
		ActivityPlanBean item = new ActivityPlanBean();
		item.tag = json.optString("tag");
		item.content = json.optString("content");
		item.day = json.optString("day");
		item.time = json.optString("time");
		return item;
	}
}
