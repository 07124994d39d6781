/*
 * A video's display fields, held as strings in a Serializable bean so it can travel as one object.
 * It is filled by the copy constructor from a kept download, or left empty by the no-argument one.
 * After construction, praiseState is the only field that can change.
 */
package com.cybedor.diver.bean;

import java.io.Serializable;

public class VideoBean implements Serializable {
	private String praiseState;
	private String time;
	private String title;
	private String cover;
	private String userName;
	private String praiseCount;
	private String theme;
	private String size;
	private String shareState;
	private String id;
	private String url;
	private String date;
	private String place;

	public VideoBean() {
	}

	/** The video of a kept download record, as the download list shows and opens it. */
	public VideoBean(DownloadBean download) {
		// Seven fields are copied, and the download's file name becomes the title; the praise,
		// share, user, date and place fields stay null.
		id = download.getId();
		url = download.getUrl();
		title = download.getFileName();
		cover = download.getCover();
		theme = download.getTheme();
		time = download.getTime();
		size = download.getSize();
	}

	public String getPraiseState() {
		return praiseState;
	}

	/**
	 * This is the only setter, so every other field keeps what the constructor gave it.
	 */
	public void setPraiseState(String praiseState) {
		this.praiseState = praiseState;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public String getCover() {
		return cover;
	}

	public String getUserName() {
		return userName;
	}

	public String getPraiseCount() {
		return praiseCount;
	}

	public String getTheme() {
		return theme;
	}

	public String getSize() {
		return size;
	}

	public String getShareState() {
		return shareState;
	}

	public String getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}

	public String getDate() {
		return date;
	}

	public String getPlace() {
		return place;
	}
}
