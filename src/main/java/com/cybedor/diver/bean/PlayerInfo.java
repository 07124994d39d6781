/*
 * Holds a contestant that fromJson builds by copying twelve snake_case keys, such as cover_url and
 * video_count, into string fields. No setters are declared, so a PlayerInfo returned by fromJson
 * keeps its values. An instance created with new instead has every field null.
 */
package com.cybedor.diver.bean;

public class PlayerInfo {
	private String id;
	private String coverUrl;
	private String name;
	private String nationality;
	private String intro;
	private String venue;
	private String videoCount;
	private String date;
	private String videoUrl;
	private String thumbnail;
	private String userId;
	private String address;

	public String getId() {
		return id;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public String getName() {
		return name;
	}

	public String getNationality() {
		return nationality;
	}

	public String getIntro() {
		return intro;
	}

	public String getVenue() {
		return venue;
	}

	public String getVideoCount() {
		return videoCount;
	}

	public String getDate() {
		return date;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getUserId() {
		return userId;
	}

	public String getAddress() {
		return address;
	}

	/** A contestant as the competition service keeps it. */
	public static PlayerInfo fromJson(org.json.JSONObject json) {
		// Each optString below gives an empty string for an absent key, so every field of the
		// result is non-null.
		PlayerInfo p = new PlayerInfo();
		p.id = json.optString("id");
		p.coverUrl = json.optString("cover_url");
		p.name = json.optString("name");
		p.nationality = json.optString("nationality");
		p.intro = json.optString("intro");
		p.venue = json.optString("venue");
		// video_count is kept as text, not parsed into a number. For example, a count of 12 is
		// stored as the string "12".
		p.videoCount = json.optString("video_count");
		p.date = json.optString("date");
		p.videoUrl = json.optString("video_url");
		p.thumbnail = json.optString("thumbnail");
		p.userId = json.optString("user_id");
		p.address = json.optString("address");
		return p;
	}
}
