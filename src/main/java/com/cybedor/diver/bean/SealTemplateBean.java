package com.cybedor.diver.bean;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
  * @ClassName: SealTemplateBean 
  * @Description:模板印章
  *
 */
public class SealTemplateBean extends BaseBean{

	/**
	 * colors stays null when temColorDeatil is missing or empty, so check for null before
	 * iterating.
	 */
	private ArrayList<SealColorBean> colors;
	/**
	 * This holds the last parsed color array, and only fillFromJson writes to it.
	 */
	private JSONArray colorsJson;
	private String presentation,url,price,name,id,isNew,isExist, integral, hot;
	
	public ArrayList<SealColorBean> getColors() {
		return colors;
	}
	
	/**
	 * @param hot the hot to set
	 */
	public void setHot(String hot) {
		this.hot = hot;
	}

	@Override
	protected void fillFromJson(JSONObject json) throws JSONException {
		setPresentation(json.optString("seal_template_presentation"));
		setUrl(json.optString("seal_template_url"));
		setPrice(json.optString("seal_template_price"));
		setName(json.optString("seal_template_name"));
		setIsExist(json.optString("isExist"));
		setId(json.optString("seal_template_id"));
		setIsNew(json.optString("seal_template_new"));
		setIntegral(json.optString("seal_template_integral"));
		setHot(json.optString("seal_template_hot"));
		
		
		// The key must stay spelled exactly as temColorDeatil to match the JSON.
		if(!TextUtils.isEmpty(json.optString("temColorDeatil",""))) {
			colors = new ArrayList<SealColorBean>();
			// The value is re-parsed from its string form. This works whether the field arrives as
			// a real array or as a string containing one.
			colorsJson = new JSONArray(json.optString("temColorDeatil"));
			SealColorBean item; 
			for(int i = 0; i < colorsJson.length(); i++) {
				item = new SealColorBean();
				// This calls SealColorBean's protected fillFromJson, which is reachable only
				// because both classes share a package.
				item.fillFromJson(colorsJson.getJSONObject(i));
				colors.add(item);
			}
		}
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param integral the integral to set
	 */
	public void setIntegral(String integral) {
		this.integral = integral;
	}

	/**
	 * @return the isExist
	 */
	public String getIsExist() {
		return isExist;
	}

	/**
	 * @param isNew the isNew to set
	 */
	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param isExist the isExist to set
	 */
	public void setIsExist(String isExist) {
		this.isExist = isExist;
	}

	/**
	 * @return the presentation
	 */
	public String getPresentation() {
		return presentation;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the price
	 */
	public String getPrice() {
		return price;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param presentation the presentation to set
	 */
	public void setPresentation(String presentation) {
		this.presentation = presentation;
	}

	/**
	 * @param price the price to set
	 */
	public void setPrice(String price) {
		this.price = price;
	}
	
}
