/*
 * Gathers a post's data: author details (id, nickname, avatar, grade, sex, age and city), content
 * and images, counters, flags, location, cost, client id, photo ids and a signature. Every field
 * has a setter and none has a getter in this class. The setters store their arguments unchanged
 * and never check one field against another.
 */
package com.cybedor.diver.bean;

public class PostInfo {
	private String userId;
	private String nickname;
	private String avatar;
	private String content;
	private String images;
	/**
	 * The counters are ints that start at 0, so an unset count reads as zero rather than missing.
	 */
	private int commentCount;
	private int praiseCount;
	private String status;
	private int shareCount;
	private String userGrade;
	private String publicFlag;
	private String userSex;
	private String userAge;
	private String userCity;
	private int collectCount;
	private int readCount;
	private String location;
	/**
	 * The position is held twice, as latitudeText and longitudeText strings and as the latitude
	 * and longitude doubles. Each is set on its own, so nothing here keeps the two forms in step.
	 */
	private String latitudeText;
	private String longitudeText;
	private String cost;
	private String topFlag;
	private String clientId;
	private String postState;
	/**
	 * address is separate from location, and each has its own setter.
	 */
	private String address;
	private double latitude;
	private double longitude;
	/**
	 * photoIds is one string, unlike the photo lists kept elsewhere; this class does not parse it.
	 */
	private String photoIds;
	private String sign;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public void setUserGrade(String userGrade) {
		this.userGrade = userGrade;
	}

	public void setPublicFlag(String publicFlag) {
		this.publicFlag = publicFlag;
	}

	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}

	public void setUserAge(String userAge) {
		this.userAge = userAge;
	}

	public void setUserCity(String userCity) {
		this.userCity = userCity;
	}

	public void setCollectCount(int collectCount) {
		this.collectCount = collectCount;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setLatitudeText(String latitudeText) {
		this.latitudeText = latitudeText;
	}

	public void setLongitudeText(String longitudeText) {
		this.longitudeText = longitudeText;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public void setTopFlag(String topFlag) {
		this.topFlag = topFlag;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setPostState(String postState) {
		this.postState = postState;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setPhotoIds(String photoIds) {
		this.photoIds = photoIds;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * type and createTime start null like the other strings, while the double fields start at 0.0.
	 */
	private String type;
	private String createTime;

	public void setType(String type) {
		this.type = type;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
