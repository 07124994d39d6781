package com.cybedor.diver.bean;

import java.util.ArrayList;

import java.io.Serializable;

public class Blog implements Serializable {
	private String collected;
	private String status;
	private String id;
	private ArrayList<MediaItem> mediaItems;
	private String avatarUrl;
	private String gender;
	private String collectFlag;
	private String nickname;
	private String subtitle;
	private String level;
	private String date;
	private String createTime;
	private String content;
	private String privacy;
	private String userId;
	private String likeCount;
	private String commentCount;
	private String photoUrl;
	private String coverUrl;
	private String viewCount;
	private String blockStatus;
	private String friendStatus;

	public void setCollected(String collected) {
		this.collected = collected;
	}

	public String getStatus() {
		return status;
	}

	public String getId() {
		return id;
	}

	public ArrayList<MediaItem> getMediaItems() {
		return mediaItems;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getGender() {
		return gender;
	}

	public String getCollectFlag() {
		return collectFlag;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getLevel() {
		return level;
	}

	public String getDate() {
		return date;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getContent() {
		return content;
	}

	public String getPrivacy() {
		return privacy;
	}

	public String getUserId() {
		return userId;
	}

	public String getLikeCount() {
		return likeCount;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public String getViewCount() {
		return viewCount;
	}

	public String getBlockStatus() {
		return blockStatus;
	}

	public String getFriendStatus() {
		return friendStatus;
	}

	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}
}
