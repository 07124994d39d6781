package com.cybedor.diver.bean;

public class ThemeInfo {
	private String id;
	private String videoCount;
	private String coverUrl;
	private String viewCount;
	private String commentCount;
	private String startDate;
	private String endDate;
	private long duration;
	private String author;
	private String size;
	private String description;

	public String getId() {
		return id;
	}

	public String getVideoCount() {
		return videoCount;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public String getViewCount() {
		return viewCount;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public long getDuration() {
		return duration;
	}

	public String getAuthor() {
		return author;
	}

	public String getSize() {
		return size;
	}

	public String getDescription() {
		return description;
	}

	public void setVideoCount(String videoCount) {
		this.videoCount = videoCount;
	}
}
