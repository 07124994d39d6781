package com.cybedor.diver.bean;

/**
 * A coach of a shop team: name, picture and title.
 */
public class CoachInfo {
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
}
