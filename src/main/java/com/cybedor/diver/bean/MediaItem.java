package com.cybedor.diver.bean;

public class MediaItem {
	private String url;
	private int width;
	private int height;
	private String description;

	public String getUrl() {
		return url;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getDescription() {
		return description;
	}
}
