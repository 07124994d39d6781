package com.cybedor.diver.bean;

public class TrialImage {
	private String path;

	public String getPath() {
		return path;
	}
}
