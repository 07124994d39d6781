/*
 * Group room bean filled from a server JSON object by fillFromJson. That method also derives an
 * affiliation flag, an upper-case pinyin sort key and a one-character section letter.
 * GroupSearchWatcher matches search text against naturalName, sortKey and sectionLetter. The
 * *Secure accessors encode or decode naturalName, tempName, description, portrait and notice with
 * CryptoUtils, using the current user's account number as the first argument.
 */
package com.cybedor.diver.groupchat;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CryptoUtil;
import com.cybedor.diver.util.CryptoUtils;

import org.json.JSONObject;

public class GroupInfo extends BaseBean {

	private String name;
	private String naturalName;

	private String description;

	private String maxUsers;
	private String groupNumbers;
	private String affiliation;
	/**
	 * 群头像
	 */
	private String portrait;

	/**
	 * sortKey and sectionLetter are derived in fillFromJson; they are not read from JSON.
	 */
	private String sortKey;
	private String sectionLetter;
	private String tempName;


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@SuppressLint("DefaultLocale")
	@Override
	protected void fillFromJson(JSONObject jObj) {
		// Each field is read with optString and a default of "", except c_official_flag, which
		// uses the one-argument form that also yields an empty string when the key is absent.
		setNotice(jObj.optString("c_group_notice", ""));
		setPortrait(jObj.optString("c_group_portrait", ""));
		setNaturalName(jObj.optString("naturalName", ""));
		setTempName(jObj.optString("c_group_temp_name", ""));
		setOfficialFlag(jObj.optString("c_official_flag"));

		setMaxUsers(jObj.optString("maxUsers", ""));
		setDescription(jObj.optString("description", ""));

		setName(jObj.optString("name", ""));
		setGroupNumbers(jObj.optString("group_numbers", ""));
		String affi = jObj.optString("affiliation", "");
		// The value "10" maps to "1". Any other value, including a missing key, maps to "0".
		if ("10".equals(affi)) {
			setAffiliation("1");
		} else {
			setAffiliation("0");
		}

		// The sort key comes from the natural name, or from the temp name when the natural name is
		// empty. It is converted by CryptoUtil.toPinyin and then upper-cased.
		if (TextUtils.isEmpty(getNaturalName())) {
			setSortKey(CryptoUtil.toPinyin(getTempName())
					.toUpperCase());
		} else {
			setSortKey(CryptoUtil.toPinyin(getNaturalName())
					.toUpperCase());
		}

		// Groups whose official flag is "1" use the contact_searchbox_hint0 resource string as
		// their section instead of a letter.
		if ("1".equals(getOfficialFlag())) {
			setSectionLetter(TApplication.appContext.getString(R.string.contact_searchbox_hint0));
		} else {
			// Otherwise the section is the sort key's first character when it is A–Z, and '#' in
			// all other cases. For example, "ZHANG" gives "Z" and "3X" gives "#". An empty key
			// throws in charAt; the catch absorbs it and '#' is kept.
			char firstLetter = '#';
			try {
				firstLetter = getSortKey().charAt(0);
				if (firstLetter < 'A' || firstLetter > 'Z') {
					firstLetter = '#';
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			setSectionLetter(firstLetter + "");
		}
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public String getSectionLetter() {
		return sectionLetter;
	}

	public void setSectionLetter(String sectionLetter) {
		this.sectionLetter = sectionLetter;
	}

	public String getNaturalName() {
		return naturalName;
	}

	public void setNaturalName(String naturalName) {
		this.naturalName = naturalName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMaxUsers() {
		return maxUsers;
	}

	public void setMaxUsers(String maxUsers) {
		this.maxUsers = maxUsers;
	}

	public String getGroupNumbers() {
		return groupNumbers;
	}

	public void setGroupNumbers(String groupNumbers) {
		this.groupNumbers = groupNumbers;
	}

	/**
	 * @return 群头像
	 */
	public String getPortrait() {
		return portrait;
	}

	/**
	 * @param portrait 设置群头像
	 */
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	/**
	 * @return 获取群自己的标记
	 */
	public String getAffiliation() {
		return affiliation;
	}

	/**
	 * 设置群公告
	 *
	 * @param notice 群公告
	 */
	public void setNotice(String notice) {
		this.notice = notice;
	}

	/**
	 * Filled in fillFromJson from c_group_notice. There is no plain getter, so it can only be read
	 * through getNoticeSecure.
	 */
	private String notice;
	/**
	 * 官方用户标记
	 */
	private String officialFlag;

	public String getOfficialFlag() {
		return officialFlag;
	}

	public void setAffiliation(String affiliation) {
		this.affiliation = affiliation;
	}


	public String getTempName() {
		return tempName;
	}

	public void setOfficialFlag(String officialFlag) {
		this.officialFlag = officialFlag;
	}

	/**
	 * Encodes naturalName keyed by the current user's account number; setNaturalNameSecure decodes
	 * with the same key, so both must run under the same current user.
	 */
	public String getNaturalNameSecure() {
		return CryptoUtils.encode(TApplication.currentUser.getDixunNum(), naturalName);
	}

	public void setTempName(String tempName) {
		this.tempName = tempName;
	}

	public String getTempNameSecure() {
		return CryptoUtils.encode(TApplication.currentUser.getDixunNum(), tempName);
	}

	public void setNaturalNameSecure(String naturalNameSecure) {
		this.naturalName = CryptoUtils.decode(TApplication.currentUser.getDixunNum(),naturalNameSecure);
	}


	public String getDescriptionSecure() {
		return CryptoUtils.encode(TApplication.currentUser.getDixunNum(),description);
	}

	public void setTempNameSecure(String tempNameSecure) {

		this.tempName = CryptoUtils.decode(TApplication.currentUser.getDixunNum(),tempNameSecure);
	}


	public String getPortraitSecure() {
		return CryptoUtils.encode(TApplication.currentUser.getDixunNum(),portrait);
	}

	public void setDescriptionSecure(String descriptionSecure) {
		this.description = CryptoUtils.decode(TApplication.currentUser.getDixunNum(), descriptionSecure);
	}

	public String getNoticeSecure() {
		return CryptoUtils.encode(TApplication.currentUser.getDixunNum(),notice);
	}

	public void setPortraitSecure(String portraitSecure) {

		this.portrait = CryptoUtils.decode(TApplication.currentUser.getDixunNum(), portraitSecure);
	}

}
