/*
 * Holds one collectable entry, read from JSON through BaseBean's fillFromJson hook. Alias getters
 * let a generic row show it as a title, subtitle and count. Its collect state and counts can be
 * changed through setters after loading.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

public class CategoryItem extends BaseBean {
	private String collectStatus;
	private String isCollect;
	private String imageUrl;
	private String name;
	private String description;
	private String htmlDetail;
	private String id;
	private String collectCount;
	private String collectNum;

	@Override
	protected void fillFromJson(JSONObject json) {
		// Every key defaults to an empty string, so no getter returns null after filling.
		// collectStatus and isCollect come from separate keys, as do collectCount and collectNum,
		// and the code does not keep them in step.
		collectStatus = json.optString("collectStatus", "");
		isCollect = json.optString("isCollect", "");
		imageUrl = json.optString("imageUrl", "");
		name = json.optString("name", "");
		description = json.optString("description", "");
		htmlDetail = json.optString("htmlDetail", "");
		id = json.optString("id", "");
		collectCount = json.optString("collectCount", "");
		collectNum = json.optString("collectNum", "");
	}

	public String getCollectStatus() {
		return collectStatus;
	}

	public void setCollectStatus(String collectStatus) {
		this.collectStatus = collectStatus;
	}

	public String getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getHtmlDetail() {
		return htmlDetail;
	}

	public String getId() {
		return id;
	}

	public String getCollectCount() {
		return collectCount;
	}

	/** The row's title: the shop's name. */
	public String getTitle() {
		return name;
	}

	/** The row's subtitle: the shop's description. */
	public String getSubtitle() {
		return description;
	}

	/** The row's count: how many have collected the shop. */
	public String getCount() {
		return collectCount;
	}

	public String getCollectNum() {
		return collectNum;
	}

	/**
	 * getCount reads the same field, so a count changed here also shows up as the row's count.
	 */
	public void setCollectCount(String collectCount) {
		this.collectCount = collectCount;
	}

	public void setCollectNum(String collectNum) {
		this.collectNum = collectNum;
	}
}
