package com.cybedor.diver.bean;

public class Coach {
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
}
