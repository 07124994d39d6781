/*
 * Diver shop record filled from JSON and passed between components as a Parcelable. fillFromJson
 * sets nine string fields and one int, writeToParcel writes them in a fixed order, and
 * DiverShopBeanCreator reads them back in that same order into a new bean.
 */
package com.cybedor.diver.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class DiverShopBean extends BaseBean implements Parcelable {
	String id;
	String seq;
	String name;
	String coverPhoto;

	public String getId() {
		return id;
	}

	String continent;
	String country;
	String city;
	String remark;
	int level;
	String status;
	
	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	protected void fillFromJson(JSONObject obj) {
		id = obj.optString("id");
		seq = obj.optString("seq");
		name = obj.optString("name");
		coverPhoto = obj.optString("cover_photo");
		continent = obj.optString("continent");
		country = obj.optString("country");
		city = obj.optString("city");
		remark = obj.optString("remark");
		// level falls back to 0 and status to "0" when their keys are absent, so a bean from
		// incomplete JSON still has a status of "0" rather than an empty one.
		level = obj.optInt("level", 0);
		status = obj.optString("status", "0");
	}

	public String getName() {
		return name;
	}

	public String getCoverPhoto() {
		return coverPhoto;
	}

	public String getRemark() {
		return remark;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	public String getStatus(){
		return status;
	}

	public static final Parcelable.Creator<DiverShopBean> CREATOR = new DiverShopBeanCreator();

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// This order must match DiverShopBeanCreator.readFromParcel field for field, including the
		// single int for level between remark and status; a new field has to go at the same
		// position in both.
		out.writeString(id);
		out.writeString(seq);
		out.writeString(name);
		out.writeString(coverPhoto);
		out.writeString(continent);
		out.writeString(country);
		out.writeString(city);
		out.writeString(remark);
		out.writeInt(level);
		out.writeString(status);
	}
}
