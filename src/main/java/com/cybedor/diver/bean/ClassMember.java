package com.cybedor.diver.bean;

/**
 * A member of a course class: name and picture.
 */
public class ClassMember {
	private String nickName;
	private String portrait;

	public String getNickName() {
		return nickName;
	}

	public String getPortrait() {
		return portrait;
	}
}
