/*
 * Beans for dive sites. fillFromJson picks the site and region names for the language reported by
 * ApiClient.currentLanguage, and then derives the pinyin and initials used for sorting and
 * indexing from that name. The selected flag is local state for list screens and is never read
 * from JSON.
 */
package com.cybedor.diver.bean;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.util.CryptoUtil;

import org.json.JSONObject;

/**
 * 潜点实体类 
 */
public class DiveSiteBean2 extends BaseBean {

	private String diveSiteId;
	/** 当前语种设定的潜点名称 */
	private String siteName;
	/** 当前语种设定的潜点区域名称 */
	private String regionName;
	/** 用于生成拼音的潜点名称 */
	private String siteNameKey;
	/** 拼音 */
	private String pinyin;
	/** 首字母 */
	private String headChar;

	/** 是否已选标示 */
	private boolean selected = false;

	public String getDiveSiteId() {
		return diveSiteId;
	}

	public void setDiveSiteId(String diveSiteId) {
		this.diveSiteId = diveSiteId;
	}
	
	
	/**
	 * Only "zh" and "en" are handled. For any other language, siteName and regionName are left
	 * unset, yet siteNameKey, pinyin and headChar are still derived from whatever siteName holds.
	 */
	@Override
	protected void fillFromJson(JSONObject json) {
		if (ApiClient.currentLanguage().equals("zh")) {
			setSiteName(json.optString("dive_site_name_zh", ""));
			setRegionName(json.optString("region_name_zh", ""));
		} else if (ApiClient.currentLanguage().equals("en")) {
			setSiteName(json.optString("dive_site_name_en", ""));
			setRegionName(json.optString("region_name_en", ""));
		}
		setDiveSiteId(json.optString("dive_site_id", ""));
		// The sort key copies the localized name, so an English site sorts by the pinyin routine
		// applied to its English name. Unlike ContactBean3, the result is not upper-cased here.
		setSiteNameKey(getSiteName());
		setPinyin(CryptoUtil.toPinyin(getSiteNameKey()));
		setHeadChar(CryptoUtil.toPinyinInitials(getSiteNameKey()));
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public boolean isSelected() {
		return selected;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setSiteNameKey(String siteNameKey) {
		this.siteNameKey = siteNameKey;
	}

	public String getSiteNameKey() {
		return siteNameKey;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setHeadChar(String headChar) {
		this.headChar = headChar;
	}

	public String getHeadChar() {
		return headChar;
	}

}
