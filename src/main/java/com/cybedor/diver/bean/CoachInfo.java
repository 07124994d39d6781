/*
 * Reads a coach's nickname, portrait and title from JSON through BaseBean's fillFromJson hook; the
 * fields have getters only.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

/**
 * A coach of a shop team: name, picture and title.
 */
public class CoachInfo extends BaseBean {
	private String nickName;
	private String portrait;
	private String title;

	public String getNickName() {
		return nickName;
	}

	public String getPortrait() {
		return portrait;
	}

	public String getTitle() {
		return title;
	}

	@Override
	protected void fillFromJson(JSONObject json) {
		// Each key carries a coach_ prefix and is read without a default, so a missing one gives
		// an empty string.
		nickName = json.optString("coach_nick_name");
		portrait = json.optString("coach_portrait");
		title = json.optString("coach_title");
	}
}
