package com.cybedor.diver.bean;

import org.json.JSONObject;

/**
 * 
  * @ClassName: DivePhotoBean 
  * @Description:相片实体 
  *
 */
public class DivePhotoBean extends BaseBean{

	/**
	 * All fields start null. url and photoUrl are separate: fillFromJson fills photoUrl and leaves
	 * url untouched.
	 */
	private String relId,photosId,photoUrl,desc,typeCode,photoType,
			photoStatus,photoSource,remark,url;
	
	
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
	 * The four values read from JSON fall back to "". photoType, photoStatus and photoSource are
	 * always set to the fixed "1", "1" and "3", whatever the JSON contains. typeCode, remark and
	 * url are not touched.
	 */
	@Override
	protected void fillFromJson(JSONObject json) {
		setRelId(json.optString("dive_photos_rel_id",""));
		setPhotosId(json.optString("dive_photos_id",""));
		setPhotoUrl(json.optString("dive_photos_url",""));
		setDesc(json.optString("dive_photos_desc",""));		
		setPhotoType("1");
		setPhotoStatus("1");
		setPhotoSource("3");
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @return the photoUrl
	 */
	public String getPhotoUrl() {
		return photoUrl;
	}

	/**
	 * @param photoUrl the photoUrl to set
	 */
	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	/**
	 * @return the desc
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * @param desc the desc to set
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}


	/**
	 * @return the photosId
	 */
	public String getPhotosId() {
		return photosId;
	}

	/**
	 * @param relId the relId to set
	 */
	public void setRelId(String relId) {
		this.relId = relId;
	}

	/**
	 * @return the typeCode
	 */
	public String getTypeCode() {
		return typeCode;
	}

	/**
	 * @param photosId the photosId to set
	 */
	public void setPhotosId(String photosId) {
		this.photosId = photosId;
	}

	/**
	 * @return the photoType
	 */
	public String getPhotoType() {
		return photoType;
	}

	/**
	 * @param typeCode the typeCode to set
	 */
	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	/**
	 * @return the photoStatus
	 */
	public String getPhotoStatus() {
		return photoStatus;
	}

	/**
	 * @param photoType the photoType to set
	 */
	public void setPhotoType(String photoType) {
		this.photoType = photoType;
	}

	/**
	 * @return the photoSource
	 */
	public String getPhotoSource() {
		return photoSource;
	}

	/**
	 * @param photoStatus the photoStatus to set
	 */
	public void setPhotoStatus(String photoStatus) {
		this.photoStatus = photoStatus;
	}

	/**
	 * @param photoSource the photoSource to set
	 */
	public void setPhotoSource(String photoSource) {
		this.photoSource = photoSource;
	}
	

	public String getType() {
		return photoType;
	}

	public String getImgPath() {
		return photoUrl;
	}

	public String getId() {
		return photosId;
	}
}
