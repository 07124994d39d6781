package com.cybedor.diver.bean;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 
  * @ClassName: SignUpBean 
  * @Description:活动报名bean
  *
 */
public class SignUpBean extends BaseBean{

	/**
	 * displayName holds the name to show, which is the note or the nickname.
	 */
	private String signUpId, userNo, portrait, displayName;
	private int signUpNum; 
	
	public String getUserNo() {
		return userNo;
	}
	
	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	/**
	 * userNo comes from c_sign_up_c_user_no, not c_user_no as in the other beans.
	 */
	@Override
	protected void fillFromJson(JSONObject json) {
		userNo = json.optString("c_sign_up_c_user_no");
		signUpId = json.optString("n_sign_up_id");
		// A non-empty note_content wins. Otherwise c_user_nick is used, which may be "".
		if(!TextUtils.isEmpty(json.optString("note_content"))) {
			displayName = json.optString("note_content");
		}else {
			displayName = json.optString("c_user_nick");
		}
		portrait = json.optString("c_user_portrait");
		// signUpNum falls back to 0 when the key is missing or not a number.
		signUpNum = json.optInt("sign_up_num", 0);
	}

	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
		return displayName;
	}
	
	/**
	 * @param signUpId the signUpId to set
	 */
	public void setSignUpId(String signUpId) {
		this.signUpId = signUpId;
	}
	
	/**
	 * @param displayName the displayName to set
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	/**
	 * @return the portrait
	 */
	public String getPortrait() {
		return portrait;
	}
	
	/**
	 * @param portrait the portrait to set
	 */
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}
	
	/**
	 * @return the signUpNum
	 */
	public int getSignUpNum() {
		return signUpNum;
	}
	
}
