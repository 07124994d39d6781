package com.cybedor.diver.bean;

public class DestinationInfo {
	private String name;
	private String id;

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}
}
