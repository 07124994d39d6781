/*
 * Holds one row of a chat session list: the peer it talks to (target id and account), a title and
 * category, the last message with its type and time, an unread count and a session key. Every
 * field has a plain setter and getter. Nothing is derived or checked, so values read back exactly
 * as they were set.
 */
package com.cybedor.diver.bean;

public class SessionBean {
	private String category;
	private String title;
	private String lastMessageType;
	private String lastMessage;
	private String targetId;
	private String lastTime;
	/**
	 * The only numeric field; it stays 0 until setUnreadCount is called.
	 */
	private int unreadCount;
	private String targetAccount;
	private String sessionKey;

	public void setCategory(String category) {
		this.category = category;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setLastMessageType(String lastMessageType) {
		this.lastMessageType = lastMessageType;
	}

	public void setLastMessage(String lastMessage) {
		this.lastMessage = lastMessage;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	public void setTargetAccount(String targetAccount) {
		this.targetAccount = targetAccount;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public String getCategory() {
		return category;
	}

	public String getTitle() {
		return title;
	}

	public String getLastMessageType() {
		return lastMessageType;
	}

	public String getLastMessage() {
		return lastMessage;
	}

	public String getTargetId() {
		return targetId;
	}

	public String getLastTime() {
		return lastTime;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public String getTargetAccount() {
		return targetAccount;
	}

	public String getSessionKey() {
		return sessionKey;
	}
}
