/*
 * Holds one tour offer parsed from JSON by fillFromJson, including a photo list built with
 * BaseBean.parseStringListByKey. Missing text keys become empty strings and missing numbers become
 * 0, so after a parse no String field is null. The collect state can be changed locally through
 * setIsCollect.
 */
package com.cybedor.diver.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TourBean extends BaseBean implements Serializable{
    private String title;
    private String coverPhoto;
    private double price;
    private double discount;
    private String continent;
    private String country;
    private String city;
    private String remark;
    private int level;
    private int status;
    private ArrayList<String> photos;
    private String id;
    private String isCollect;
    private String regionId;
    private String type;
    private String recommend;
    private String count;
    private String regionNameZh;
    private String descZh;
    private String collectNum;
    private String seq;
    private String shortDescZh;

    public String getShortDescZh() {
        return shortDescZh;
    }
    public void setIsCollect(String isCollect){
        this.isCollect=isCollect;
    }
    @Override
    protected void fillFromJson(JSONObject json) throws JSONException {

	title=json.optString("title");
	setDescZh(json.optString("desc_zh", ""));
	shortDescZh = json.optString("short_desc_zh","");
	id=json.optString("id");
	coverPhoto=json.optString("cover_photo");
	// optDouble falls back to 0 for a missing or non-numeric price or discount.
	price=json.optDouble("price", 0);
	discount=json.optDouble("discount", 0);
	continent=json.optString("continent", "");
	country=json.optString("country", "");
	city=json.optString("city", "");
	remark=json.optString("remark");
	level=json.optInt("level", 0);
	status = json.optInt("status", 0);
	// photos is an array of objects whose path values become the list, e.g.
	// [{"path":"a.jpg"},{"path":"b.jpg"}] gives ["a.jpg","b.jpg"]; a missing key gives an empty
	// list, while a value that is not array text throws JSONException out of this method.
	photos = parseStringListByKey(json.optString("photos"), "path");
	regionId = json.optString("region_id", "");
	seq = json.optString("seq", "");
	type = json.optString("type", "");
	recommend = json.optString("recommend", "");
	isCollect=json.optString("is_collect");
	count= json.optString("count", "");
	regionNameZh = json.optString("region_name_zh", "");
	// collect_num is kept as text, not parsed as a number.
	setCollectNum(json.optString("collect_num"));
	
    }
    public String getIsCollect() {
        return isCollect;
    }
    public void setDescZh(String descZh) {
        this.descZh = descZh;
    }
    public String getId() {
        return id;
    }
    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }
    public String getTitle() {
        return title;
    }
    public String getCoverPhoto() {
        return coverPhoto;
    }
    public double getPrice() {
        return price;
    }
    public double getDiscount() {
        return discount;
    }
    public String getCountry() {
        return country;
    }
    public String getRemark() {
        return remark;
    }

    public String getDescZh() {
        return descZh;
    }

    public String getCollectNum() {
        return collectNum;
    }
    @Override
    public String toString() {
        // regionId, type, recommend, count, seq and the description fields are left out of this
        // text.
        return "TourBean [title=" + title + ", cover_photo=" + coverPhoto
                + ", price=" + price + ", discount=" + discount + ", continent="
                + continent + ", country=" + country + ", city=" + city
                + ", remark=" + remark + ", level=" + level + ", status="
                + status + ", photos=" + photos + ", id=" + id + ", isCollect="
                + isCollect + "]";
    }

	/**
	 * Same value as getCoverPhoto.
	 */
	public String getCoverImg() {
		return coverPhoto;
	}
}
