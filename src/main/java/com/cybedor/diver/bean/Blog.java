/*
 * Models one blog post with its author's summary and counters, built from server JSON by fromJson.
 * The display counts are strings, several with "0" defaults, and the media items come from a JSON
 * string nested inside the object. The few setters change only the collect, status, block and view
 * fields after loading.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

import java.util.ArrayList;

import java.io.Serializable;

public class Blog implements Serializable {
	/**
	 * Only setCollected writes this field, and it also writes collectFlag. fromJson fills
	 * collectFlag from is_collect and leaves this field null, and no getter reads it.
	 */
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

	/** Whether the user collected the blog, as getCollectFlag reads it. */
	public void setCollected(String collected) {
		this.collected = collected;
		this.collectFlag = collected;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setBlockStatus(String blockStatus) {
		this.blockStatus = blockStatus;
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
	/** The blog as the blog calls send it (blog_id, the author's c_user_no, c_user_nick and c_user_portrait, media_items). */
	public static Blog fromJson(JSONObject json) {
		Blog blog = new Blog();
		// The post id is blog_id when present, otherwise id, otherwise an empty string.
		blog.id = json.optString("blog_id", json.optString("id"));
		// A missing status defaults to "1" and a missing privacy to "0", unlike the other text
		// fields, which default to an empty string.
		blog.status = json.optString("status", "1");
		blog.userId = json.optString("c_user_no");
		blog.nickname = json.optString("c_user_nick");
		blog.avatarUrl = json.optString("c_user_portrait");
		blog.gender = json.optString("sex");
		blog.level = json.optString("level");
		blog.subtitle = json.optString("title");
		blog.content = json.optString("content");
		// coverUrl and photoUrl both take cover_url, so getPhotoUrl and getCoverUrl always agree
		// after parsing.
		blog.coverUrl = json.optString("cover_url");
		blog.photoUrl = json.optString("cover_url");
		blog.privacy = json.optString("privacy", "0");
		// date holds the location key, so getDate returns that value.
		blog.date = json.optString("location");
		blog.createTime = json.optString("create_time");
		// The three counters default to "0" when missing; for example, a post without like_count
		// reports "0" likes rather than an empty string.
		blog.likeCount = json.optString("like_count", "0");
		blog.commentCount = json.optString("comment_count", "0");
		blog.viewCount = json.optString("view_count", "0");
		blog.collectFlag = json.optString("is_collect");
		blog.blockStatus = json.optString("block_status");
		blog.friendStatus = json.optString("friend_status");
		// content_json arrives as a string and is handed to MediaItem.listFromJson, which builds
		// the media list; a missing key passes an empty string.
		blog.mediaItems = MediaItem.listFromJson(json.optString("content_json"));
		return blog;
	}
}
