/*
 * Group record built from server JSON. fillFromJson reads ids, names, position and the member
 * list, takes the member count and owner from that list, and sets alias from the official flag and
 * whether the current user owns the group. The setDecrypted setters pass their input through
 * CryptoUtils.decode with TApplication.currentUser's key before storing it, so both parsing and
 * those setters need a current user.
 */
package com.cybedor.diver.bean;

import android.text.TextUtils;

import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CryptoUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupInfoBean extends BaseBean {

	private String id;
	private String name;
	private String naturalName;
	private String image;
	private String memberCount;
	private String maxUsers;
	private String notice;
	private String description;
	private String typeId;
	private String tempName;
	private String officialFlag;
	private String alias;
	private ChatUserBean owner;
	private Long distance;// 距離
	private double latitude, longitude;

	public String getId() {
		return id;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setOwner(ChatUserBean owner) {
		this.owner = owner;
	}

	public void setDistance(Long distance) {
		this.distance = distance;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	protected void fillFromJson(JSONObject obj) throws JSONException {
		// Every string key here falls back to "", so missing keys leave empty strings rather than
		// null.
		setId(obj.optString("roomID", ""));
		setName(obj.optString("name", ""));
		setNaturalName(obj.optString("naturalName", ""));
		setTempName(obj.optString("c_group_temp_name", ""));
		setImage(obj.optString("c_group_portrait", ""));
		// 距離
		setDistance(0l);
		setMaxUsers(obj.optString("maxUsers", ""));
		setDescription(obj.optString("description", ""));
		setNotice(obj.optString("c_group_notice", ""));
		setTypeId(obj.optString("c_type_id", ""));
		// A missing or empty latitude gives 0; any other text goes to Double.valueOf, so a
		// non-numeric value throws NumberFormatException out of fillFromJson. Longitude follows
		// the same rule.
		String latitude = obj.optString("latitude");
		if (TextUtils.isEmpty(latitude))
			setLatitude(0);
		else
			setLatitude(Double.valueOf(obj.optString("latitude")));
		String longitude = obj.optString("longitude");
		if (TextUtils.isEmpty(longitude))
			setLongitude(0);
		else
			setLongitude(Double.valueOf(obj.optString("longitude")));
		// memberCount is the list size as text, for example three members give "3". The owner is
		// the first member whose flag is "1", meaning its affiliation was "10", and the loop stops
		// there; with no such member, owner keeps its earlier value, which is null on a new bean.
		ArrayList<ChatUserBean> membersList = (ArrayList<ChatUserBean>) parseBeanList(
				obj.optString("group_member_datalist"), ChatUserBean.class);
		setMemberCount(String.valueOf(membersList.size()));
		for (ChatUserBean memberInfoBean : membersList) {
			if ("1".equals(memberInfoBean.getAffiliationFlag())) {
				setOwner(memberInfoBean);
				break;
			}
		}

		setOfficialFlag(obj.optString("c_official_flag"));

		// Alias is "1" only when the group is not official, has an owner, and the current user's
		// key equals the owner's userNo. For example, official flag "1" gives "0" even for the
		// owner, and a non-official group owned by someone else also gives "0".
		if ("1".equals(getOfficialFlag())) {
			setAlias("0");// 官方
		} else if (getOwner() == null) {
			setAlias("0");// 普通
		} else {
			if (TApplication.currentUser.getUserKey().equals(
					getOwner().getUserNo())) {
				setAlias("1");// 群主
			} else {
				setAlias("0");// 普通
			}
		}
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getDescription() {
		return description;
	}

	public void setOfficialFlag(String officialFlag) {
		this.officialFlag = officialFlag;
	}

	public String getAlias() {
		return alias;
	}

	/**
	 * The setDecrypted setters all follow this pattern: the argument is passed through
	 * CryptoUtils.decode with the current user's key, and the result replaces the stored field.
	 */
	public void setDecryptedDescription(String description) {
		this.description = CryptoUtils.decode(
				TApplication.currentUser.getUserKey(), description);
	}

	public String getOfficialFlag() {
		return officialFlag;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNaturalName() {
		return naturalName;
	}

	public void setNaturalName(String naturalName) {
		this.naturalName = naturalName;
	}

	public String getTempName() {
		return tempName;
	}

	public void setTempName(String tempName) {
		this.tempName = tempName;
	}

	public String getImage() {
		return image;
	}

	public void setDecryptedNaturalName(String naturalName) {
		setNaturalName(CryptoUtils.decode(
				TApplication.currentUser.getUserKey(), naturalName));
	}

	public String getNotice() {
		return notice;
	}

	public void setDecryptedTempName(String tempName) {
		setTempName(CryptoUtils.decode(TApplication.currentUser.getUserKey(),
				tempName));
	}

	public ChatUserBean getOwner() {
		return owner;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setDecryptedImage(String image) {
		setImage(CryptoUtils.decode(TApplication.currentUser.getUserKey(),
				image));
	}

	public void setMaxUsers(String maxMembers) {
		this.maxUsers = maxMembers;
	}

	public void setMemberCount(String members) {
		this.memberCount = members;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public void setDecryptedNotice(String notice) {
		setNotice(CryptoUtils.decode(TApplication.currentUser.getUserKey(),
				notice));
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	@Override
	public String toString() {
		// toString prints name under the label "number" and naturalName under "name".
		return "GroupInfoBean [id=" + id + ", number=" + name + ", name="
				+ naturalName + ", image=" + image + ", maxMembers="
				+ maxUsers + ", members=" + memberCount + ", notice=" + notice
				+ ", owner=" + owner + ", distance=" + distance + "]";
	}

}
