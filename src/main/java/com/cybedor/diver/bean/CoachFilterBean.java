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
	private ArrayList<Language> languages;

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
}
