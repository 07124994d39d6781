package com.cybedor.diver.bean;

/**
 * A community found by search: name, picture and description.
 */
public class CommunityBean {
	private String name;
	private String portrait;
	private String description;

	public String getName() {
		return name;
	}

	public String getPortrait() {
		return portrait;
	}

	public String getDescription() {
		return description;
	}
}
