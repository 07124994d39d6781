package com.cybedor.diver.bean;

import java.io.Serializable;

/**
 * One picture of an equipment trial, by its path on the file host.
 */
public class TrialImage implements Serializable {
	private String path;

	public TrialImage(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
