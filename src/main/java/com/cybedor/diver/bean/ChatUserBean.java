/*
 * Chat user record filled from JSON through its own setters, mapping server keys such as
 * n_user_id, c_user_no and ofUserImage onto fields. The numeric affiliation from the server
 * becomes a two-value flag, which GroupInfoBean reads to find a group's owner.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

public class ChatUserBean extends BaseBean {

	private String userId;
	private String userNo;
	private String username;
	private String jid;
	private String nickName;
	private String portrait;
	private String nameKey;
	private String affiliationFlag;

	public String getUserNo() {
		return userNo;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	protected void fillFromJson(JSONObject obj) {
		setUserId(obj.optString("n_user_id"));
		setUsername(obj.optString("username"));
		setUserNo(obj.optString("c_user_no"));
		setJid(obj.optString("jid"));
		setNickName(obj.optString("nickName"));
		setNameKey(obj.optString("nameKey"));
		setPortrait(obj.optString("ofUserImage"));
		
		// affiliation falls back to "" when the key is absent, so a missing key gives flag "0";
		// only the exact string "10" gives "1", and any other value, such as "20", gives "0".
		String affiliation = obj.optString("affiliation", "");
		if("10".equals(affiliation)){ //如果是群主，就将管理员的affiliationFlag设为1
			setAffiliationFlag("1");
		}else{
			setAffiliationFlag("0");
		}
	}

	public String getAffiliationFlag() {
		return affiliationFlag;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setNameKey(String nameKey) {
		this.nameKey = nameKey;
	}

	public void setAffiliationFlag(String affiliationFlag) {
		this.affiliationFlag = affiliationFlag;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

}
