/*
 * Group chat message record holding raw strings set by the caller. Each field with a getDecrypted
 * accessor is passed through CryptoUtils.encode, keyed by TApplication.currentUser's user key,
 * every time that accessor is called. The plain getters return stored values unchanged, so callers
 * must pick the accessor that matches the form they need. Nothing is transformed when a value is
 * stored.
 */
package com.cybedor.diver.bean;

import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CryptoUtils;

public class GroupChatBean {
	private String id;
	private String messageType;
	private String chatObjectId;
	private String chatObjectUsername;
	private String chatObjectDixunNum;
	private String chatObjectNick;
	private String noteName;
	private String chatObjectPortrait;
	private String chatGroupId;
	private String chatGroupName;
	private String chatGroupPortrait;
	private String chatMessage;
	private String signature;
	/**
	 * isMine, isRead and sendStatus are stored exactly as the caller sets them; this class gives
	 * them no meaning and does no parsing.
	 */
	private String isMine;
	private String isRead;
	private String sendStatus;
	private String sendTime;
	private String remark;

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String message_Type) {
		this.messageType = message_Type;
	}

	/**
	 * Returns the stored value unchanged, unlike getDecryptedChatObjectUsername, which runs it
	 * through CryptoUtils.encode.
	 */
	public String getChatObjectUsername() {
		return chatObjectUsername;
	}

	public void setChatObjectId(String chat_Object_Id) {
		this.chatObjectId = chat_Object_Id;
	}

	public String getChatGroupId() {
		return chatGroupId;
	}

	public void setChatObjectUsername(String chat_Object_Username) {
		this.chatObjectUsername = chat_Object_Username;
	}

	public String getIsMine() {
		return isMine;
	}

	public void setChatObjectDixunNum(String chat_Object_DixunNum) {
		this.chatObjectDixunNum = chat_Object_DixunNum;
	}

	public String getIsRead() {
		return isRead;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setNoteName(String noteName) {
		this.noteName = noteName;
	}

	public String getSendStatus() {
		return sendStatus;
	}

	public void setChatObjectNick(String chat_Object_Nick) {
		this.chatObjectNick = chat_Object_Nick;
	}

	public String getRemark() {
		return remark;
	}

	public void setChatObjectPortrait(String chatObjectPortrait) {
		this.chatObjectPortrait = chatObjectPortrait;
	}

	/**
	 * Each getDecrypted method calls CryptoUtils.encode with TApplication.currentUser.getUserKey()
	 * and the field, so it needs a current user to be set. The result is computed on every call
	 * and never cached in the bean, and signature can be read back only this way.
	 */
	public String getDecryptedSignature() {
		return CryptoUtils.encode(TApplication.currentUser.getUserKey(),
				signature);
	}

	public void setChatGroupId(String chat_Group_Id) {
		this.chatGroupId = chat_Group_Id;
	}

	public String getDecryptedChatObjectId() {
		return CryptoUtils.encode(TApplication.currentUser.getUserKey(),
				chatObjectId);
	}

	public void setChatGroupName(String chat_Group_Name) {
		this.chatGroupName = chat_Group_Name;
	}

	public String getDecryptedChatObjectUsername() {
		return CryptoUtils.encode(TApplication.currentUser.getUserKey(),
				chatObjectUsername);
	}

	public void setChatGroupPortrait(String chat_Group_Portrait) {
		this.chatGroupPortrait = chat_Group_Portrait;
	}

	public String getDecryptedChatObjectNick() {
		return CryptoUtils.encode(TApplication.currentUser.getUserKey(),
				chatObjectNick);
	}

	public void setChatMessage(String chatMessage) {
		this.chatMessage = chatMessage;
	}

	public String getDecryptedNoteName() {
		return CryptoUtils.encode(TApplication.currentUser.getUserKey(),
				noteName);
	}

	public void setIsMine(String isMine) {
		this.isMine = isMine;
	}

	public String getDecryptedChatObjectPortrait() {
		return CryptoUtils.encode(TApplication.currentUser.getUserKey(),
				chatObjectPortrait);
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public String getDecryptedChatGroupName() {
		return CryptoUtils.encode(TApplication.currentUser.getUserKey(),
				chatGroupName);
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getDecryptedChatGroupPortrait() {
		return CryptoUtils.encode(TApplication.currentUser.getUserKey(),
				chatGroupPortrait);
	}

	public void setSendStatus(String sendStatus) {
		this.sendStatus = sendStatus;
	}

	public String getDecryptedChatMessage() {
		return CryptoUtils.encode(TApplication.currentUser.getUserKey(),
				chatMessage);
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getDecryptedChatObjectDixunNum() {
		return CryptoUtils.encode(TApplication.currentUser.getUserKey(),
				chatObjectDixunNum);
	}

	@Override
	public String toString() {
		// toString omits signature and remark and labels several fields with their snake-case
		// names.
		return "GroupChatBean [id=" + id + ", message_Type=" + messageType
				+ ", chat_Object_Id=" + chatObjectId
				+ ", chat_Object_Username=" + chatObjectUsername
				+ ", chat_Object_DixunNum=" + chatObjectDixunNum
				+ ", chat_Object_Nick=" + chatObjectNick + ", noteName="
				+ noteName + ", chat_Object_Portrait=" + chatObjectPortrait
				+ ", chat_Group_Id=" + chatGroupId + ", chat_Group_Name="
				+ chatGroupName + ", chat_Group_Portrait=" + chatGroupPortrait
				+ ", chat_Message=" + chatMessage + ", isMine=" + isMine
				+ ", isRead=" + isRead + ", send_status=" + sendStatus
				+ ", send_time=" + sendTime + "]";
	}

}
