/*
 * Holds a blog draft: its cover, title, id, a time, and the body as a JSON string in contentJson,
 * all set and read through plain accessors. Being Serializable, it can be written out whole.
 */
package com.cybedor.diver.bean;

import java.io.Serializable;

public class BlogDraft implements Serializable {
	private String cover;
	private String title;
	private String contentJson;
	private String id;

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContentJson() {
		return contentJson;
	}

	public void setContentJson(String contentJson) {
		this.contentJson = contentJson;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	private String time;

	public void setTime(String time) {
		this.time = time;
	}
}
