/*
 * Holds one phone contact for matching against server users. It keeps the contact and photo ids,
 * name, phone, pinyin forms, and the matched user name and user info id. state starts at 2 in the
 * constructor. setState and setFriendState write the same field, and getState reads it.
 * setUserName and setUsername also share one field.
 */
package com.cybedor.diver.bean;

public class PhoneContactBean {
	private Long contactId;
	private Long photoId;
	private String name;
	private String phone;
	private String pinyin;
	private String pinyinHead;
	private String userName;
	private String userInfoId;
	private int state;
	
	public PhoneContactBean() {
		// 2 is the value before any match is applied; the setFriendState comment names 1 and 3.
		state = 2;
	}
	
	public String getName() {
		return name;
	}
	
	public void setState(int state) {
		this.state = state;
	}
	
	public void setContactId(Long contactId) {
		this.contactId = contactId;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getPhone() {
		return phone;
	}

	public void setPhotoId(Long photoId) {
		this.photoId = photoId;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getPinyinHead() {
		return pinyinHead;
	}

	public void setPinyinHead(String pinyinHead) {
		this.pinyinHead = pinyinHead;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	/** The user name that the server matched to this phone number. */
	public void setUsername(String username) {
		// Writes the same field as setUserName, so the last call wins and getUserName returns it.
		this.userName = username;
	}

	/** 1: already a friend; 3: a user who is not a friend yet. */
	public void setFriendState(int friendState) {
		this.state = friendState;
	}

	/**
	 * Returns 2 unless setState or setFriendState has run since construction.
	 */
	public int getState() {
		return state;
	}

	public void setUserInfoId(String userInfoId) {
		this.userInfoId = userInfoId;
	}
	
	@Override
	public String toString() {
		return "PhoneContactBean [contactID=" + contactId + ", photoID=" + photoId + ", name=" + name + ", phone=" + phone + ", pinyin=" + pinyin + ", pinyinHead=" + pinyinHead + ", userName=" + userName
				+ ", userInfoId=" + userInfoId + ", state=" + state + "]";
	}

}
