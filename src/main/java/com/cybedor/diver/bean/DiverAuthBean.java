/*
 * Beans for a diver's certification: the issuing institution and level, with their numbers, photos
 * of the front and back of the card, the card number and time, a review status, and refusal
 * reasons in two languages. fillFromJson fills every field through its setter. The alias accessors
 * at the end read and write the same photo and date fields under the names the certification
 * screens use.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

public class DiverAuthBean extends BaseBean {

	private String authOrg;
	private String level;
	private String permitUp;
	private String permitDown;
	/** 授证机构编号 */
	private String authOrgNo;
	/** 证书等级编号 */
	private String levelNo;
	/** 证书认证状态 */
	private String authStatus;
	//认证拒绝原因
	private String refuseReason;
	//认证拒绝原因(英文)
	private String refuseReasonEn;
	
	private String diverCardNo;
	
	private String cardTime;
	
	
	public String getAuthOrg() {
		return authOrg;
	}

	public void setAuthOrg(String authOrg) {
		this.authOrg = authOrg;
	}

	/**
	 * The JSON keys do not match the field names. is_sure fills the auth status, leve_name fills
	 * the level, cert_positive fills permitUp (the front photo), and cert_back fills permitDown
	 * (the back photo).
	 */
	@Override
	protected void fillFromJson(JSONObject json) {

		setAuthOrg(json.optString("institution_name"));
		setAuthOrgNo(json.optString("institution_no"));
		setAuthStatus(json.optString("is_sure"));
		setLevel(json.optString("leve_name"));
		setLevelNo(json.optString("level_no"));
		setPermitDown(json.optString("cert_back"));
		setPermitUp(json.optString("cert_positive"));
		setCardTime(json.optString("card_time"));
		setRefuseReason(json.optString("refuse_reason"));
        setDiverCardNo(json.optString("diver_card_no"));
        setRefuseReasonEn(json.optString("refuse_reason_en"));
		
	}

	public String getAuthStatus() {
		return authStatus;
	}

	public void setAuthStatus(String authStatus) {
		this.authStatus = authStatus;
	}


	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getPermitUp() {
		return permitUp;
	}

	public void setPermitUp(String permitUp) {
		this.permitUp = permitUp;
	}

	public String getAuthOrgNo() {
		return authOrgNo;
	}

	public void setAuthOrgNo(String authOrgNo) {
		this.authOrgNo = authOrgNo;
	}

	public String getLevelNo() {
		return levelNo;
	}

	public void setLevelNo(String levelNo) {
		this.levelNo = levelNo;
	}

	public String getPermitDown() {
		return permitDown;
	}

	public void setPermitDown(String permitDown) {
		this.permitDown = permitDown;
	}

	public String getCardTime() {
		return cardTime;
	}

	public void setCardTime(String cardTime) {
		this.cardTime = cardTime;
	}

	public String getRefuseReason() {
		return refuseReason;
	}

	public void setRefuseReason(String refuseReason) {
		this.refuseReason = refuseReason;
	}

	public String getDiverCardNo() {
		return diverCardNo;
	}

	public void setDiverCardNo(String diverCardNo) {
		this.diverCardNo = diverCardNo;
	}

	public String getRefuseReasonEn() {
		return refuseReasonEn;
	}

	public void setRefuseReasonEn(String refuseReasonEn) {
		this.refuseReasonEn = refuseReasonEn;
	}

	@Override
	public String toString() {
		// Prints only the institution, level, photos, numbers and status. The card time, card
		// number and refusal reasons are left out.
		return "DiverAuthBean [authOrg=" + authOrg + ", level=" + level
				+ ", permitUp=" + permitUp + ", permitDown=" + permitDown
				+ ", authOrgNo=" + authOrgNo + ", levelNo=" + levelNo
				+ ", authStatus=" + authStatus + "]";
	}

	

	/**
	 * Writes permitUp, so setFrontPhoto and setPermitUp are interchangeable. The same holds for
	 * back photo and permitDown, and for cert date and cardTime.
	 */
	public void setFrontPhoto(String frontPhoto) {
		this.permitUp = frontPhoto;
	}

	public void setBackPhoto(String backPhoto) {
		this.permitDown = backPhoto;
	}

	public String getFrontPhoto() {
		return permitUp;
	}

	public String getBackPhoto() {
		return permitDown;
	}

	public String getCertDate() {
		return cardTime;
	}

	public void setCertDate(String certDate) {
		this.cardTime = certDate;
	}
}
