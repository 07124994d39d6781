/*
 * Equipment item filled from JSON and Serializable, so it can be passed whole. fillFromJson reads
 * ids, names, prices, counters and flags, and turns the properties and photos strings into lists
 * through BaseBean's parse helpers. Collect count and collect flag have setters, so they can
 * change after parsing.
 */
package com.cybedor.diver.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Because the class is Serializable, every field type, including the two ArrayList<String> fields,
 * must stay serializable.
 */
public class EquipmentBean extends BaseBean implements Serializable {
	private String id;
	private String name;
	private String coverPhoto;
	private double price;
	private double discount;
	private String remark;
	private int level;
	private int status;
	private ArrayList<String> properties;
	private String collectNum;
	private String isCollect;
	private String createTime;
	private ArrayList<String> photos;
	private String equipTypeId;
	private String brandId;
	private String seq;
	private String shortDescZh;

	public String getRemark() {
		return remark;
	}

	public void setCollectNum(String collectNum) {
		this.collectNum = collectNum;
	}

	@Override
	protected void fillFromJson(JSONObject obj) throws JSONException {
		id = obj.optString("id");
		name = obj.optString("name");
		isCollect = obj.optString("is_collect");
		equipTypeId = obj.optString("equip_type_id");
		brandId = obj.optString("brand_id");
		coverPhoto = obj.optString("cover_photo");
		// price and discount fall back to 0 when a key is missing or its value is not numeric, and
		// level and status do the same through optInt.
		price = obj.optDouble("price", 0);
		discount = obj.optDouble("discount", 0);
		remark = obj.optString("remark");
		level = obj.optInt("level", 0);
		status = obj.optInt("status", 0);
		// Both lists come from JSON text; photos passes the key "path" to parseStringListByKey,
		// while properties uses the plain parseStringList.
		properties = parseStringList(obj.optString("properties"));
		collectNum = obj.optString("collect_num");
		createTime = obj.optString("create_time");
		photos = parseStringListByKey(obj.optString("photos"), "path");
		seq = obj.optString("seq");
		// shortDescZh is the only text field here given an explicit "" fallback.
		shortDescZh = obj.optString("short_desc_zh", "");

	}

	public double getPrice() {
		return price;

	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}

	public double getDiscount() {
		return discount;
	}

	public String getCoverPhoto() {
		return coverPhoto;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public String getCollectNum() {
		return collectNum;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getIsCollect() {
		return isCollect;
	}

	public String getShortDescZh() {
		return shortDescZh;
	}
}
