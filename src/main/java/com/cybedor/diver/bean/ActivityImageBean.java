package com.cybedor.diver.bean;

public class ActivityImageBean {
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
}
