/*
 * Holds one shared item in many fields, mostly text, written by setters and read by getters; some
 * fields have only one of the two. fillFromJson fills just eight of them, and the rest keep what
 * setters gave them or their Java defaults. Two pairs of fields look alike but are separate: the
 * parsed photo_path goes to imageUrl, not photoPath, and content_id goes to id, not contentId.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

/**
 * What a share carries. A shared notice arrives as the JSON text of a message and is read back
 * with parseJson.
 */
public class ShareInfo extends BaseBean {
	/**
	 * Read by both getContent and getTextContent; fillFromJson fills it from text_content.
	 */
	private String content;
	private String title;
	private String url;
	/**
	 * After parsing this holds content_id, while contentId keeps whatever setContentId last gave
	 * it.
	 */
	private String id;
	private String type;
	private boolean enabled;
	/**
	 * Parsed from photo_path, so after fillFromJson getImageUrl returns the photo path and
	 * getPhotoPath is left untouched.
	 */
	private String imageUrl;
	private String shareUrl;
	private String targetId;
	private String description;
	private String siteId;
	private String shareType;
	private String imagePath;
	private String image;
	private boolean shareEnabled;
	private String recordId;
	private String userNo;
	private String diveDate;
	private String location;
	private String summary;
	private String contentId;
	private String contentType;
	private String objectId;
	private String icon;
	private String portrait;
	private String nickName;
	/**
	 * The int and boolean fields start at 0 and false; fillFromJson never sets shareMode, archive,
	 * enabled or shareEnabled.
	 */
	private int shareMode;
	private boolean archive;
	private String isDiveRecord;
	private String photoPath;
	private String contentUrl;
	/**
	 * Read by getDiveDateTime alone and kept apart from diveDate, which has only a setter.
	 */
	private String diveDateTime;
	/**
	 * Price stays text; fillFromJson copies it without parsing it as a number.
	 */
	private String price;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setShareEnabled(boolean shareEnabled) {
		this.shareEnabled = shareEnabled;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getUserNo() {
		return userNo;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public void setDiveDate(String diveDate) {
		this.diveDate = diveDate;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getShareMode() {
		return shareMode;
	}

	public boolean isArchive() {
		return archive;
	}

	public String getIsDiveRecord() {
		return isDiveRecord;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	/** The text the share shows, as the screens that share set it (content). */
	public String getTextContent() {
		return content;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public String getDiveDateTime() {
		return diveDateTime;
	}

	public String getPrice() {
		return price;
	}

	@Override
	protected void fillFromJson(JSONObject json) {
		// under the names the chat's share message carries them (ChatActivity.sendShareContent)
		id = json.optString("content_id", "");
		// All eight reads fall back to empty text, so after parsing these fields hold no null even
		// when a key is missing.
		type = json.optString("content_type", "");
		title = json.optString("title", "");
		content = json.optString("text_content", "");
		url = json.optString("content_url", "");
		imageUrl = json.optString("photo_path", "");
		// targetId is the one camel-case key here; its spelling must match the message exactly,
		// because org.json keys are case-sensitive.
		targetId = json.optString("targetId", "");
		price = json.optString("price", "");
	}
}
