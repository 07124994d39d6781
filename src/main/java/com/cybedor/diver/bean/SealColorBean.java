package com.cybedor.diver.bean;

import org.json.JSONObject;

/**
 * 
  * @ClassName: SealColorBean 
  * @Description:印章中印章颜色种类 
  *
 */
public class SealColorBean extends BaseBean{
	
	/**
	 * The fields stay null until fillFromJson runs.
	 */
	private String typeId,id,url, isUse;
	private String[] names;
	private String showUrl;
	
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}


	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}


	/**
	 * @param isUse the isUse to set
	 */
	public void setIsUse(String isUse) {
		this.isUse = isUse;
	}


	/**
	 * @return the isUse
	 */
	public String getIsUse() {
		return isUse;
	}


	@Override
	protected void fillFromJson(JSONObject json) {
		typeId = json.optString("seal_template_color_type_id");
		// names is never null after filling. A missing key gives [""], not an empty array. "a,b"
		// gives two entries, and trailing empty entries are dropped, so "a,b," also gives two.
		names = json.optString("seal_template_color_type_name").split(",");
		showUrl = json.optString("seal_template_color_showUrl");	
		// When seal_is_use is missing, it falls back to "0" rather than "".
		isUse = json.optString("seal_is_use", "0");
		id = json.optString("seal_id");
		url = json.optString("seal_url");
	}


	/**
	 * @return the typeId
	 */
	public String getTypeId() {
		return typeId;
	}


	/**
	 * @return the names
	 */
	public String[] getNames() {
		return names;
	}


	/**
	 * @return the showUrl
	 */
	public String getShowUrl() {
		return showUrl;
	}
	
}
