package com.cybedor.diver.bean;

import java.io.Serializable;

public class DownloadBean implements Serializable {
	private String time;
	private String theme;
	private int type;
	private String description;
	private String duration;
	private double progress;
	private String fileName;
	private String id;
	private String downloadId;
	private int taskId;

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

	public String getDownloadId() {
		return downloadId;
	}

	public int getTaskId() {
		return taskId;
	}
}
