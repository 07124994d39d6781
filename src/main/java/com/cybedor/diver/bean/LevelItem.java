package com.cybedor.diver.bean;

/**
 * One diver level and the points it takes.
 */
public class LevelItem {
	private String levelName;
	private String integral;

	public String getLevelName() {
		return levelName;
	}

	public String getIntegral() {
		return integral;
	}

}
