/*
 * Report values are read in one pass by fillFromJson from snake-case keys such as report_id,
 * c_user_portrait and t_create_time. They are exposed only through getters, with no setters.
 * optString's default turns any missing key into empty text.
 */
package com.cybedor.diver.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A trial report: its writer's avatar, cover, title, state, date, text and pictures.
 */
public class TrialReport extends BaseBean {
	private String id;
	private String userNo;
	private String equipId;
	private String avatarUrl;
	private String imageUrl;
	private String title;
	private String status;
	private String date;
	private String content;
	private ArrayList<String> images;

	public String getId() {
		return id;
	}

	public String getUserNo() {
		return userNo;
	}

	public String getEquipId() {
		return equipId;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getStatus() {
		return status;
	}

	public String getDate() {
		return date;
	}

	public String getContent() {
		return content;
	}

	public ArrayList<String> getImages() {
		return images;
	}

	@Override
	protected void fillFromJson(JSONObject json) {
		id = json.optString("report_id");
		userNo = json.optString("c_user_no");
		equipId = json.optString("equip_id");
		avatarUrl = json.optString("c_user_portrait");
		imageUrl = json.optString("cover");
		title = json.optString("title");
		status = json.optString("status");
		date = json.optString("t_create_time");
		content = json.optString("content");
		// A new list on every fill, so parsing again never keeps pictures from an earlier report.
		images = new ArrayList<String>();
		String paths = json.optString("images");
		// Empty pieces are dropped: "a.jpg,,b.jpg" gives [a.jpg, b.jpg]. A missing key gives "",
		// whose split yields one empty piece, so the list ends up empty.
		for (String path : paths.split(",")) {
			if (path.length() > 0) {
				images.add(path);
			}
		}
	}
}
