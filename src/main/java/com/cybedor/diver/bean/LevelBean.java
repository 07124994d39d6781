/*
 * Beans for one certification level inside an institution: fillFromJson reads the Chinese name,
 * the English name, the level number and the remark.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

/** 证书等级实体 */
public class LevelBean extends BaseBean{
	/** 证书等级名称 */
	private String name;
	/** 证书等级英文名称 */
	private String nameEn;
	/** 证书等级编号 */
	private String levelNo;
	/** 证书等级备注 */
	private String remark;
	
	public String getNameEn() {
		return nameEn;
	}
	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}
	@Override
	protected void fillFromJson(JSONObject json) {
		this.setName(json.optString("name"));
		// The English name comes from the key lnameen, not name_en.
		this.setNameEn(json.optString("lnameen")); //英文等级
		this.setLevelNo(json.optString("level_no"));
		this.setRemark(json.optString("remark"));
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLevelNo() {
		return levelNo;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setLevelNo(String levelNo) {
		this.levelNo = levelNo;
	}

	/**
	 * Returns the same field as getName, which holds the Chinese name.
	 */
	public String getNameZh() {
		return name;
	}
}
