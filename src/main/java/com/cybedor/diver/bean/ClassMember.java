package com.cybedor.diver.bean;

import org.json.JSONObject;

/**
 * A member of a course class: name and picture.
 */
public class ClassMember extends BaseBean {
	private String nickName;
	private String portrait;

	public String getNickName() {
		return nickName;
	}

	public String getPortrait() {
		return portrait;
	}

	/** A member as the course API lists a class sign-up. */
	@Override
	protected void fillFromJson(JSONObject json) {
		nickName = json.optString("c_user_nick", json.optString("c_user_no"));
		portrait = json.optString("c_user_portrait");
	}
}
