package com.cybedor.diver.bean;

public class ActivityPlanBean {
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

	public String getContent() {
		return content;
	}

	public String getName() {
		return name;
	}
}
