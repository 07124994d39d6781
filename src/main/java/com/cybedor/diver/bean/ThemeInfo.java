/*
 * Theme values arrive through fillFromJson and are read through getters. setVideoCount is the one
 * setter, so a caller can change the count after parsing. Keys are read with optString and no
 * explicit fallback, which turns a missing key into empty text rather than null. Duration is read
 * with optLong, which gives 0 when the key is absent or not numeric.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

/** A video theme as the API sends it: its dates, counts and the size and length of its videos. */
public class ThemeInfo extends BaseBean {
	private String id;
	private String videoCount;
	private String coverUrl;
	private String viewCount;
	private String commentCount;
	private String startDate;
	private String endDate;
	/**
	 * The only numeric field; every count and the size stay text exactly as sent.
	 */
	private long duration;
	private String author;
	private String size;
	private String description;

	@Override
	protected void fillFromJson(JSONObject json) {
		id = json.optString("id");
		videoCount = json.optString("videoCount");
		coverUrl = json.optString("coverUrl");
		viewCount = json.optString("viewCount");
		commentCount = json.optString("commentCount");
		startDate = json.optString("startDate");
		endDate = json.optString("endDate");
		duration = json.optLong("duration");
		author = json.optString("author");
		size = json.optString("size");
		description = json.optString("description");
	}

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
