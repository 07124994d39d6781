/*
 * Holds the options of a coach search (language, price and distance sort, keyword, area, and a
 * language list), filled through setters. merge combines a bean from the caller with a bean of
 * defaults field by field. It returns a new bean and leaves the string fields of both inputs
 * unchanged.
 */
package com.cybedor.diver.bean;

import java.util.ArrayList;

public class CoachFilterBean {
	private String languageId;
	private String languageName;
	private String priceSort;
	private String distanceSort;
	private String keyword;
	private String areaCode;
	private String areaName;
	private String areaId;
	/**
	 * Starts as an empty list rather than null and has no setter.
	 */
	private ArrayList<Language> languages = new ArrayList<Language>();

	public void setLanguageId(String languageId) {
		this.languageId = languageId;
	}

	public void setLanguageName(String languageName) {
		this.languageName = languageName;
	}

	public void setPriceSort(String priceSort) {
		this.priceSort = priceSort;
	}

	public void setDistanceSort(String distanceSort) {
		this.distanceSort = distanceSort;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public ArrayList<Language> getLanguages() {
		return languages;
	}

	/**
	 * A new bean holding the values of params, each one that params leaves empty taken from
	 * defaults. A null params gives a copy of defaults.
	 */
	public static CoachFilterBean merge(CoachFilterBean params, CoachFilterBean defaults) {
		// defaults is dereferenced without a check, so it must not be null. A null params is
		// replaced by an empty bean, so every field comes from defaults.
		if (params == null) {
			params = new CoachFilterBean();
		}
		CoachFilterBean merged = new CoachFilterBean();
		merged.languageId = pick(params.languageId, defaults.languageId);
		merged.languageName = pick(params.languageName, defaults.languageName);
		merged.priceSort = pick(params.priceSort, defaults.priceSort);
		merged.distanceSort = pick(params.distanceSort, defaults.distanceSort);
		merged.keyword = pick(params.keyword, defaults.keyword);
		merged.areaCode = pick(params.areaCode, defaults.areaCode);
		merged.areaName = pick(params.areaName, defaults.areaName);
		merged.areaId = pick(params.areaId, defaults.areaId);
		// The list is taken whole rather than merged element by element. merged shares the same
		// list object with params or defaults, so later changes to one are seen through the other.
		merged.languages = params.languages != null && !params.languages.isEmpty() ? params.languages : defaults.languages;
		return merged;
	}

	/**
	 * Treats null and empty alike: pick("", "reef") and pick(null, "reef") both give "reef", while
	 * pick("1", "reef") gives "1". Whitespace such as " " counts as a value.
	 */
	private static String pick(String value, String fallback) {
		return value == null || value.length() == 0 ? fallback : value;
	}

	public String getLanguageId() {
		return languageId;
	}

	public String getPriceSort() {
		return priceSort;
	}

	public String getDistanceSort() {
		return distanceSort;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public String getLanguageName() {
		return languageName;
	}

	public String getAreaId() {
		return areaId;
	}
}
