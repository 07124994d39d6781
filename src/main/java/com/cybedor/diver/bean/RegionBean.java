package com.cybedor.diver.bean;

import org.json.JSONObject;

/**
 * @ClassName: RegionBean
 */
public class RegionBean extends BaseBean{

	private String nameZh, parentId, nameEn;
	private int level, id;
	/**
	 * Boxed Boolean: setSelected accepts null, and unboxing a null from getSelected throws a
	 * NullPointerException.
	 */
	private Boolean selected = false;

	/**
	 * @return the level
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * @param level
	 *            the level to set
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * 
	 * <p>
	 * 是否选中
	 * </p>
	 * 
	 * @param selected
	 *            the selected to set
	 */
	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	/**
	 * @param nameZh
	 *            the nameZh to set
	 */
	public void setNameZh(String nameZh) {
		this.nameZh = nameZh;
	}

	/**
	 * Level and id become 0 when missing or non-numeric. parentId stays a string and becomes ""
	 * when missing.
	 */
	@Override
	protected void fillFromJson(JSONObject json) {
		nameZh = json.optString("region_name_zh");
		nameEn = json.optString("region_name_en");
		level = json.optInt("region_level");
		id = json.optInt("region_id");
		parentId = json.optString("region_parent_id", "");
	}

	/**
	 * 
	 * <p>
	 * 中文名
	 * </p>
	 * 
	 * @return the nameZh
	 */
	public String getNameZh() {
		return nameZh;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * 
	 * <p>
	 * 父级地区ID
	 * </p>
	 * 
	 * @param parentId
	 *            the parentId to set
	 */
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * 
	 * <p>
	 * 是否选中
	 * </p>
	 * 
	 * @return the selected
	 */
	public Boolean getSelected() {
		return selected;
	}

	/**
	 * @return the parentId
	 */
	public String getParentId() {
		return parentId;
	}

	/**
	 * 
	 * <p>
	 * 英文名
	 * </p>
	 * 
	 * @return the nameEn
	 */
	public String getNameEn() {
		return nameEn;
	}
}
