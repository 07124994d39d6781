package com.cybedor.diver.bean;

import java.io.Serializable;

/**
 * The video the full-screen player plays: what its opener hands over, where it came from (source
 * type 1 a course's video, 2 a list's video) and the id of the download that caches it.
 */
public class VideoInfoBean implements Serializable {
	private String videoId;
	private String videoUrl;
	private String title;
	private String description;
	private String author;
	private String imageUrl;
	private String category;
	private String publishTime;
	private String duration;
	private int sourceType;
	private int downloadId;

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public int getSourceType() {
		return sourceType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public int getDownloadId() {
		return downloadId;
	}

	public void setDownloadId(int downloadId) {
		this.downloadId = downloadId;
	}
}
