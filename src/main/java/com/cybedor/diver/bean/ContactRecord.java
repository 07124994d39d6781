/*
 * Carries one friend's identity and display data for the local friend table: username, jid,
 * nickname, remark, avatar, gender, sort key and display name, plus category, contact type,
 * status, flag and signature. Each field has its own setter, and nothing checks or changes the
 * value passed in. Getters are declared for username, jid, nickname, remark, avatar, gender,
 * signature and status.
 */
package com.cybedor.diver.bean;

/**
 * A friend to be kept in the local friend table.
 */
public class ContactRecord {
	/** The category of a plain friend (neither a new-friend entry nor the robot). */
	public static final String DEFAULT_CATEGORY = "";

	/**
	 * Null until setCategory runs, so a record that was never given a category does not equal
	 * DEFAULT_CATEGORY.
	 */
	private String category;
	private String contactType;
	private String status;
	private String flag;
	private String signature;

	public void setContactType(String contactType) {
		this.contactType = contactType;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	/**
	 * Like the fields above, these start null and take whatever their setter is given, null and
	 * empty strings included.
	 */
	private String username;
	private String jid;
	private String nickname;
	private String remark;
	private String avatar;
	private String gender;
	private String sortKey;
	private String displayName;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getUsername() {
		return username;
	}

	public String getJid() {
		return jid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getRemark() {
		return remark;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getGender() {
		return gender;
	}

	public String getSignature() {
		return signature;
	}

	public String getStatus() {
		return status;
	}
}
