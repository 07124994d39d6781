package com.cybedor.diver.bean;

import android.text.TextUtils;

import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CryptoUtils;

/**
 * 聊天详情页使用的数据
 * 
 */
public class ChatShowBean {
	/**
	 * Selection flag starts false and changes only through setSelected.
	 */
	private boolean selected = false;
	// 消息主键
	private String id;

	// 如果为自己发给聊天对象头像，表示自己头像url
	// 如果为聊天对象发给自己头像，表示聊天对象头像url
	private String portrait;

	// 消息信息
	private String message;

	// 消息类型
	private String messageType;

	// 是否为自己发送
	private String isMine;

	// 是否发送成功
	private String sendStatus;

	// 昵称
	private String nick;

	// 笔记名
	private String noteName;

	private String username;

	private String dixunNum;

	private String extra;
	private String attachment;

	// 头像URL
	private String avatarUrl;

	public String getAttachment() {
		return attachment;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	/**
	 * @return the extra
	 */
	public String getExtra() {
		return extra;
	}

	/**
	 * @param extra
	 *            the extra to set
	 */
	public void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * @param username
	 *            the username to set
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the nick
	 */
	public String getNick() {
		return nick;
	}

	/**
	 * @param nick
	 *            the nick to set
	 */
	public void setNick(String nick) {
		this.nick = nick;
	}

	/**
	 * @return the portrait
	 */
	public String getPortrait() {
		// A null or empty portrait is replaced by "" and written back to the field, so this getter
		// never returns null. toString shows "" only after this getter has run once.
		if (TextUtils.isEmpty(portrait)) {
			portrait = "";
		}
		return portrait;
	}

	/**
	 * @param portrait
	 *            the portrait to set
	 */
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @param message
	 *            the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @return the message_type
	 */
	public String getMessageType() {
		return messageType;
	}

	/**
	 * @param message_type
	 *            the message_type to set
	 */
	public void setMessageType(String message_type) {
		this.messageType = message_type;
	}

	/**
	 * 返回插件消息类型
	 */
	public int getMessageTypeId() {
		// Type "14" maps to 5, the same number getMessageKind gives it. Any other type is parsed
		// as an integer, so a null or non-numeric messageType throws NumberFormatException.
		if ("14".equals(messageType)) {
			return 5;
		} else {
            return Integer.parseInt(getMessageType());
        }
	}

	/**
	 * @param isMine
	 *            the isMine to set
	 */
	public void setIsMine(String isMine) {
		this.isMine = isMine;
	}

	/**
	 * @return the isMine
	 */
	public String getIsMine() {
		return isMine;
	}

	/**
	 * @param sendStatus
	 *            the sendStatus to set
	 */
	public void setSendStatus(String sendStatus) {
		this.sendStatus = sendStatus;
	}

	/**
	 * @return the sendStatus
	 */
	public String getSendStatus() {
		return sendStatus;
	}

	/**
	 * @param dixunNum
	 *            the dixunNum to set
	 */
	public void setDixunNum(String dixunNum) {
		this.dixunNum = dixunNum;
	}

	/**
	 * 返回消息的种类，自己发送的消息加 10
	 */
	public int getMessageKind() {
		// Types not listed below keep the default kind 1.
		int kind = 1;
		if ("1".equals(messageType)) {
			kind = 1;
		} else if ("3".equals(messageType)) {
			// 消息含多个逗号分隔的项时为 3，否则为 0
			if (!TextUtils.isEmpty(message) && message.split(",").length > 1) {
				kind = 3;
			} else {
				kind = 0;
			}
		} else if ("2".equals(messageType)) {
			kind = 2;
		} else if ("4".equals(messageType)) {
			kind = 4;
		} else if ("14".equals(messageType)) {
			kind = 5;
		} else if ("21".equals(messageType)) {
			kind = 6;
		} else if ("22".equals(messageType)
                || "25".equals(messageType)) {
			kind = 7;
		} else if ("23".equals(messageType)) {
			kind = 8;
		} else if ("26".equals(messageType)) {
			kind = 9;
		}
		String isMine = getIsMine();
		// Only the exact string "1" counts as sent by self; for example, type "22" sent by self
		// gives 7 + 10 = 17.
		if ("1".equals(isMine)) {
			kind += 10;
		}
		return kind;
	}

	/**
	 * @param noteName
	 *            the noteName to set
	 */
	public void setNoteName(String noteName) {
		this.noteName = noteName;
	}

	public void setEncryptedNoteName(String noteName) {
		// Decodes with the current user's key, so TApplication.currentUser must be set first.
		this.noteName = CryptoUtils.decode(TApplication.currentUser.getKey(), noteName);
	}

	public boolean isSelected() {
		return selected;
	}

	@Override
	public String toString() {
		return "ChatShowBean [id=" + id + ", portrait=" + portrait
				+ ", message=" + message + ", message_Type="
				+ messageType + ", isMine="
				+ isMine + ", send_status=" + sendStatus
				+ ", nick=" + nick + ", noteName=" + noteName
				+ ", username=" + username + ", dixunNum=" + dixunNum + "]";
	}

	private boolean playing;

	public String getContent() {
		return message;
	}

	public boolean isPlaying() {
		return playing;
	}

	public String getStatus() {
		return attachment;
	}

	public String getMessageId() {
		return id;
	}

	public void setStatus(String status) {
		this.attachment = status;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}
}
