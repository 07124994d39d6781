/*
 * Describes one downloaded video: its file name, URL, cover, size, theme, time, place, progress
 * and download task id. Several setters write the same field under different names. setName and
 * setTitle both set fileName; setUrl and setVideoUrl both set url; setCover, setThumbnail and
 * setImageUrl all set cover; setPlace and setAddress both set place. The last call wins.
 */
package com.cybedor.diver.bean;

import java.io.Serializable;

public class DownloadBean implements Serializable {
	private String time;
	private String theme;
	private int type;
	private String description;
	private String duration;
	/**
	 * Stored exactly as setProgress receives it; no range is enforced.
	 */
	private double progress;
	private String fileName;
	private String id;
	/**
	 * Read back through both getDownloadId and getTaskId, which return the same value.
	 */
	private int downloadId;

	public void setTime(String time) {
		this.time = time;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public double getProgress() {
		return progress;
	}

	public void setProgress(double progress) {
		this.progress = progress;
	}

	public String getFileName() {
		return fileName;
	}

	public String getId() {
		return id;
	}

	public int getDownloadId() {
		return downloadId;
	}

	/** The download task's id, as the video details read it. */
	public int getTaskId() {
		return downloadId;
	}

	public void setDownloadId(int downloadId) {
		this.downloadId = downloadId;
	}

	public String getTime() {
		return time;
	}

	public String getTheme() {
		return theme;
	}

	public String getCover() {
		return cover;
	}

	public String getSize() {
		return size;
	}

	private String url;
	private String date;
	private String place;
	private String cover;
	private String size;
	private String userId;

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setName(String name) {
		this.fileName = name;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setVideoUrl(String videoUrl) {
		this.url = videoUrl;
	}

	public void setThumbnail(String thumbnail) {
		this.cover = thumbnail;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Overwrites whatever setName stored. For example, setName("a.mp4") followed by
	 * setTitle("Dive") leaves getFileName returning "Dive".
	 */
	public void setTitle(String title) {
		this.fileName = title;
	}

	/**
	 * Shares the place field with setPlace, so whichever of the two is called last decides the
	 * stored place.
	 */
	public void setAddress(String address) {
		this.place = address;
	}

	public void setImageUrl(String imageUrl) {
		this.cover = imageUrl;
	}
}
