/*
 * Holds a course video's id, URL, title, description, author, image, category, publish time and
 * duration. It is Serializable so the whole object can be handed to the player. Only getters are
 * declared, so within this class every field keeps its default of null, or 0 for duration.
 */
package com.cybedor.diver.bean;

import java.io.Serializable;

/**
 * A course's video as it is handed to the full-screen player.
 */
public class CourseVideoBean implements Serializable {
	private String videoId;
	private String videoUrl;
	private String title;
	private String description;
	private String author;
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

	public String getDescription() {
		return description;
	}

	public String getAuthor() {
		return author;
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
