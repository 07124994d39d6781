/*
 * Extends ContactBean3 with a private nick name and an int id, each with a getter and setter. A
 * toString lists the contact's identity and profile fields in one line.
 */
package com.cybedor.diver.bean;

/**
 * The model of contact: the contact list's row, a ContactBean3 with its own nick name and int id.
 * 
 */
public class ContactBean extends ContactBean3 {
	
	private String contactId, userId, userInfoId, userJid;
    /**
     * This int id is kept apart from the string contactId. toString prints contactId under the
     * label id, not this field.
     */
    private int id;
	private String account, nickName, noteName, realName,
			sex, portrait, type, dixunNum, signature,		 	
			pinyin, headPinyin = "", headChar, isAllowRecommend, state;	
	private int counts;	
	
	public String getNickName() {
		return nickName;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setNickName(String nickname) {
		this.nickName = nickname;
	}

	public int getId() {
		return id;
	}

	@Override
	public String toString() {
		return "ContactBean [id=" + contactId + ", userId=" + userId
				+ ", user_Info_Id=" + userInfoId + ", user_Jid=" + userJid
				+ ", account=" + account + ", nickName=" + nickName
				+ ", noteName=" + noteName + ", realName=" + realName
				+ ", sex=" + sex + ", portrait=" + portrait + ", type=" + type
				+ ", dixunNum=" + dixunNum + ", signature=" + signature
				+ ", pinyin=" + pinyin + ", headPinyin=" + headPinyin
				+ ", headChar=" + headChar + ", counts=" + counts
				+ ", is_allow_recommend=" + isAllowRecommend + ", state="
				+ state + "]";
	}

}
