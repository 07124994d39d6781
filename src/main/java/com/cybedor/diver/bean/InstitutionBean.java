/*
 * Beans for a diving institution with its own list of certification levels. fillFromJson reads the
 * flat fields and then parses the "levels" value into LevelBean objects through parseBeanList.
 * levels starts as an empty list, so a bean that was never filled returns an empty list rather
 * than null.
 */
package com.cybedor.diver.bean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 潜水机构实体
 */
public class InstitutionBean extends BaseBean{
	/** 潜水机构名称 */
	private String name;
	/** 机构编号 */
	private String institutionNo;
	/** 备注 */
	private String remark;
	/** 所属城市 */
	private String city;
	/** 所属国家 */
	private String country;
	/** 下级所属的潜水等级 */
	private ArrayList<LevelBean> levels = new ArrayList<LevelBean>();
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setLevels(ArrayList<LevelBean> levels) {
		this.levels = levels;
	}
	/**
	 * May throw JSONException, unlike the other beans' fillFromJson.
	 */
	@Override
	protected void fillFromJson(JSONObject json) throws JSONException {
		this.setName(json.optString("name"));
		this.setInstitutionNo(json.optString("institution_no"));
		this.setRemark(json.optString("remark"));
		this.setCity(json.optString("city"));
		this.setCountry(json.optString("country"));
		// The nested levels arrive as a string and are parsed by parseBeanList into LevelBean
		// objects. The cast requires parseBeanList to return an ArrayList instance.
		this.setLevels((ArrayList<LevelBean>) parseBeanList(json.optString("levels"),LevelBean.class));
	}
	public String getInstitutionNo() {
		return institutionNo;
	}
	public void setInstitutionNo(String institutionNo) {
		this.institutionNo = institutionNo;
	}
	public ArrayList<LevelBean> getLevels() {
		return levels;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCountry(String country) {
		this.country = country;
	}

}
