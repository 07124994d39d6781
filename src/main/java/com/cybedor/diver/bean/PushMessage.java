/*
 * Holds one push message as text fields, with no parsing or checks. Callers write type, content,
 * url, title and time through setters, and read title, message id, message type, message, path,
 * images, read flag and send time through getters.
 */
package com.cybedor.diver.bean;

public class PushMessage {
	private String type;
	private String content;
	private String url;
	private String title;
	private String time;
	private String messageId;
	private String messageType;
	private String message;
	private String path;
	private String images;
	/**
	 * The read flag is kept as text, not as a boolean, so getIsRead returns a string.
	 */
	private String isRead;
	private String sendTime;

	public void setType(String type) {
		this.type = type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getMessageId() {
		return messageId;
	}

	public String getMessageType() {
		return messageType;
	}

	public String getMessage() {
		return message;
	}

	public String getPath() {
		return path;
	}

	public String getImages() {
		return images;
	}

	public String getIsRead() {
		return isRead;
	}

	public String getSendTime() {
		return sendTime;
	}
}
