package com.cybedor.diver.bean;

import org.json.JSONObject;

/**
 * 
  * @ClassName: Seal 
  * @Description:印章 
  *
 */
public class SealBean extends BaseBean{
	
	/**
	 * Every field is a String. status has a setter but no getter.
	 */
	private String id,templateId,presentation,url,name,isUse,status;

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * isUse is read from seal_template_is_use, while SealColorBean reads seal_is_use. presentation
	 * and name come from template keys, not seal keys.
	 */
	@Override
	protected void fillFromJson(JSONObject json) {
		setId(json.optString("seal_id"));
		setTemplateId(json.optString("seal_template_id"));
		setPresentation(json.optString("seal_template_presentation"));	
		setUrl(json.optString("seal_url"));
		setName(json.optString("seal_template_name"));
		setIsUse(json.optString("seal_template_is_use"));
		setStatus(json.optString("seal_status"));
	}

	/**
	 * @return the templateId
	 */
	public String getTemplateId() {
		return templateId;
	}

	/**
	 * @param templateId the templateId to set
	 */
	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	/**
	 * @return the presentation
	 */
	public String getPresentation() {
		return presentation;
	}

	/**
	 * @param presentation the presentation to set
	 */
	public void setPresentation(String presentation) {
		this.presentation = presentation;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the isUse
	 */
	public String getIsUse() {
		return isUse;
	}

	/**
	 * @param isUse the isUse to set
	 */
	public void setIsUse(String isUse) {
		this.isUse = isUse;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	

	public String getSealId() {
		return id;
	}
}
