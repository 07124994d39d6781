/*
 * A theme's video, filled from JSON through BaseBean's fillFromJson hook and then read through
 * getters. praiseState alone has a setter, so it is the only field that changes after parsing.
 * Each JSON key fills the field of the same name; cover and coverUrl are separate keys and are
 * kept apart.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

/** A theme's video as the theme's video list sends it. */
public class VideoInfo extends BaseBean {
	private String praiseState;
	private String title;
	private String userName;
	private String createTime;
	private String cover;
	private String id;
	private String url;
	private String date;
	private String place;
	private String size;
	private String flag;
	private String coverUrl;
	private String thumbUrl;
	private String playCount;
	private String name;

	/**
	 * Every key is read with optString, so a missing key yields an empty string rather than null
	 * or a JSONException. A non-string value comes back as its text, so a playCount of 12 is
	 * stored as "12".
	 */
	@Override
	protected void fillFromJson(JSONObject json) {
		id = json.optString("id");
		title = json.optString("title");
		name = json.optString("name");
		userName = json.optString("userName");
		createTime = json.optString("createTime");
		cover = json.optString("cover");
		coverUrl = json.optString("coverUrl");
		thumbUrl = json.optString("thumbUrl");
		url = json.optString("url");
		date = json.optString("date");
		place = json.optString("place");
		size = json.optString("size");
		flag = json.optString("flag");
		playCount = json.optString("playCount");
		praiseState = json.optString("praiseState");
	}

	public String getPraiseState() {
		return praiseState;
	}

	/**
	 * The other fields change only when fillFromJson runs again.
	 */
	public void setPraiseState(String praiseState) {
		this.praiseState = praiseState;
	}

	public String getTitle() {
		return title;
	}

	public String getUserName() {
		return userName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getCover() {
		return cover;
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

	public String getSize() {
		return size;
	}

	public String getFlag() {
		return flag;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public String getPlayCount() {
		return playCount;
	}

	public String getName() {
		return name;
	}
}
