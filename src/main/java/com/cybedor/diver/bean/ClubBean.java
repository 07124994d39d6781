/*
 * Club record that is filled from JSON and can travel in a Parcel. fillFromJson copies eight
 * string keys into package-private fields, and writeToParcel flattens the same eight strings for
 * the static CREATOR to rebuild.
 */
package com.cybedor.diver.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ClubBean extends BaseBean implements Parcelable {
	String name;
	String address;
	String qq;
	String contacts;
	String tel;
	String mail;
	String coverPhoto;
	String remark;

	public String getAddress() {
		return address;
	}

	@Override
	protected void fillFromJson(JSONObject obj) {
		address = obj.optString("address");
		contacts = obj.optString("contacts");
		tel = obj.optString("tel");
		mail = obj.optString("mail");
		qq = obj.optString("qq");
		name = obj.optString("name");
		coverPhoto = obj.optString("cover_photo");
		remark = obj.optString("remark");
	}

	public String getQq() {
		return qq;
	}

	public String getContacts() {
		return contacts;
	}

	public String getTel() {
		return tel;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getMail() {
		return mail;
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

	public static final Parcelable.Creator<ClubBean> CREATOR = new ClubBeanCreator();

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The order of these writes is the parcel format: whatever rebuilds a ClubBean must read
		// the eight strings back in exactly this order (qq, mail, tel, contacts, address, name,
		// coverPhoto, remark), or values land in the wrong fields.
		out.writeString(qq);
		out.writeString(mail);
		out.writeString(tel);
		out.writeString(contacts);
		out.writeString(address);
		out.writeString(name);
		out.writeString(coverPhoto);
		out.writeString(remark);
	}
}
