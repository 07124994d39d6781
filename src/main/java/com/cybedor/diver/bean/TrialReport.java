package com.cybedor.diver.bean;

import java.util.ArrayList;

public class TrialReport {
	private String avatarUrl;
	private String imageUrl;
	private String title;
	private String status;
	private String date;
	private String content;
	private ArrayList<String> images;

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getStatus() {
		return status;
	}

	public String getDate() {
		return date;
	}

	public String getContent() {
		return content;
	}

	public ArrayList<String> getImages() {
		return images;
	}
}
