/*
 * Models a coach as the coach list shows it, built from server JSON by fromJson and read through
 * getters only. There are no setters, so fromJson is the only place fields are written. The class
 * is Serializable.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

import java.io.Serializable;

public class Coach implements Serializable {
	private String photoPath;
	private String nickname;
	private String rating;
	private String firstName;
	private String lastName;
	private String coachTitle;
	private String tags;
	private String price;
	private String area;
	private String certification;
	private String sex;
	private String backgroundUrl;
	private String userId;

	public String getPhotoPath() {
		return photoPath;
	}

	public String getNickname() {
		return nickname;
	}

	public String getRating() {
		return rating;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getCoachTitle() {
		return coachTitle;
	}

	public String getTags() {
		return tags;
	}

	public String getPrice() {
		return price;
	}

	public String getArea() {
		return area;
	}

	public String getCertification() {
		return certification;
	}

	public String getSex() {
		return sex;
	}

	public String getBackgroundUrl() {
		return backgroundUrl;
	}

	public String getUserId() {
		return userId;
	}

	/** A coach as the coach list sends it: each field under its own name. */
	public static Coach fromJson(JSONObject json) {
		// Only eight fields are read, each with optString and no default, so a missing key gives
		// an empty string. firstName, lastName, tags, certification and backgroundUrl are never
		// filled here and stay null.
		Coach coach = new Coach();
		coach.userId = json.optString("userId");
		coach.nickname = json.optString("nickname");
		coach.photoPath = json.optString("photoPath");
		coach.coachTitle = json.optString("coachTitle");
		coach.price = json.optString("price");
		coach.rating = json.optString("rating");
		coach.area = json.optString("area");
		coach.sex = json.optString("sex");
		return coach;
	}
}
