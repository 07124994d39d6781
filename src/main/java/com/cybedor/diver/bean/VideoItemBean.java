package com.cybedor.diver.bean;

import java.io.Serializable;

/**
 * A video of a list as it is handed to the full-screen player, which plays it from the position
 * its opener gives.
 */
public class VideoItemBean implements Serializable {
	private String videoId;
	private String videoUrl;
	private String title;
	private String imageUrl;
	private String category;
	private String publishTime;
	private long duration;

	public String getVideoId() {
		return videoId;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getCategory() {
		return category;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public long getDuration() {
		return duration;
	}
}
