package com.cybedor.diver.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 
 * @ClassName: DiveSiteBean
 * @Description:潜点
 * 
 */
public class DiveSiteBean extends BaseBean implements Serializable {

	/**
	 * Every field is a String, including the counters, so numeric values arrive as text and a
	 * missing key gives "". The class declares no serialVersionUID, so Java's computed default is
	 * used.
	 */
	private String id, shortDesc, desc, titleImg, praiseNum, isCollect, isLove,
			collectNum, nameZh, pinyin, shareNum, siteType, regionId, visit;
	
	public String getNameZh() {
		return nameZh;
	}
	
	public void setPraiseNum(String praiseNum) {
		this.praiseNum = praiseNum;
	}
	
	/**
	 * Only the _zh variants of the name and descriptions are read. isCollect and isLove stay
	 * strings, not ints as in ActivityBean.
	 */
	@Override
	protected void fillFromJson(JSONObject json) {
		nameZh = json.optString("dive_site_name_zh");
		regionId = json.optString("dive_site_region_id");
		siteType = json.optString("dive_site_type");
		praiseNum = json.optString("dive_site_praise_num");
		visit = json.optString("dive_site_visit");
		pinyin = json.optString("dive_site_pinyin");
		shareNum = json.optString("dive_site_share_num");
		id = json.optString("dive_site_id");
		shortDesc = json.optString("dive_site_short_desc_zh");
		collectNum = json.optString("dive_site_collect_num");
		desc = json.optString("dive_site_desc_zh");
		titleImg = json.optString("dive_site_title_img");
		isCollect = json.optString("is_collect");
		isLove = json.optString("is_love");
	}
	
	

	/**
	 * @return the praiseNum
	 */
	public String getPraiseNum() {
		return praiseNum;
	}

	/**
	 * @param collectNum the collectNum to set
	 */
	public void setCollectNum(String collectNum) {
		this.collectNum = collectNum;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param isCollect the isCollect to set
	 */
	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}

	/**
	 * @return the shortDesc
	 */
	public String getShortDesc() {
		return shortDesc;
	}

	/**
	 * @param isLove the isLove to set
	 */
	public void setIsLove(String isLove) {
		this.isLove = isLove;
	}

	/**
	 * @return the collectNum
	 */
	public String getCollectNum() {
		return collectNum;
	}

	/**
	 * @return the titleImg
	 */
	public String getTitleImg() {
		return titleImg;
	}

	/**
	 * @return the isCollect
	 */
	public String getIsCollect() {
		return isCollect;
	}

	/**
	 * @return the isLove
	 */
	public String getIsLove() {
		return isLove;
	}

	/**
	 * @return the desc
	 */
	public String getDesc() {
		return desc;
	}
	
	

	public String getName() {
		return nameZh;
	}

	public String getDescription() {
		return desc;
	}

	public String getImageUrl() {
		return titleImg;
	}
}
