package com.cybedor.diver.bean;

public class PlayerInfo {
	private String coverUrl;
	private String name;
	private String nationality;
	private String intro;
	private String venue;
	private String videoCount;
	private String date;
	private String videoUrl;
	private String thumbnail;
	private String userId;
	private String address;

	public String getCoverUrl() {
		return coverUrl;
	}

	public String getName() {
		return name;
	}

	public String getNationality() {
		return nationality;
	}

	public String getIntro() {
		return intro;
	}

	public String getVenue() {
		return venue;
	}

	public String getVideoCount() {
		return videoCount;
	}

	public String getDate() {
		return date;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getUserId() {
		return userId;
	}

	public String getAddress() {
		return address;
	}
}
