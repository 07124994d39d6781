/*
 * Carries one certification application, for a shop or for a coach, in a single mutable object. A
 * form fills it through the setters before it is submitted, and the two factories rebuild it from
 * what the server returns. fromShopJson reads the shop keys and fromCoachJson reads the coach
 * keys; each fills only its own subset and leaves the other fields null. The two int fields hold
 * numeric status codes and default to zero rather than null.
 */
package com.cybedor.diver.bean;

public class AuthInfo {
	private String authType;
	private String name;
	private String area;
	private String birthday;
	private String gender;
	private String categoryIds;
	/**
	 * Kept alongside regionName, but getRegion returns the name, not this code.
	 */
	private String regionCode;
	private String regionName;
	private String contact;
	private String shopType;
	private String time;
	private String categoryName;
	private String shopName;
	private String languageIds;
	private String type;
	private String idCard;
	private String phone;
	private String specialtyCode;
	private String specialtyName;
	private String schedule;
	private String photoUrl;
	private String verifyStatus;
	private String statusMessage;
	/**
	 * Only fromShopJson writes this field, through optInt. It is 0 when the key is missing or not
	 * numeric, and also when the object came from the coach factory or the form.
	 */
	private int auditState;
	private String languageNames;
	private String ownerId;
	private String shopId;
	private String authStatus;
	private String reason;
	/**
	 * The coach counterpart of auditState: only fromCoachJson fills it, with optInt, and it is 0
	 * when the key is absent.
	 */
	private int verifyResult;
	private String email;
	private String address;
	private String city;
	private String permitUrl;
	private String permitUpUrl;
	private String permitDownUrl;
	private String coachId;
	private String id;

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * area, regionCode, regionName, time and type are written only by their setters. Neither
	 * factory reads a key for them, so objects built from JSON return null for them.
	 */
	public void setArea(String area) {
		this.area = area;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getCategoryIds() {
		return categoryIds;
	}

	public void setCategoryIds(String categoryIds) {
		this.categoryIds = categoryIds;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getShopType() {
		return shopType;
	}

	public void setShopType(String shopType) {
		this.shopType = shopType;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getLanguageIds() {
		return languageIds;
	}

	public void setLanguageIds(String languageIds) {
		this.languageIds = languageIds;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSpecialtyCode() {
		return specialtyCode;
	}

	public void setSpecialtyCode(String specialtyCode) {
		this.specialtyCode = specialtyCode;
	}

	public String getSpecialtyName() {
		return specialtyName;
	}

	public void setSpecialtyName(String specialtyName) {
		this.specialtyName = specialtyName;
	}

	/** The region picked on the form: the name its picker handed back. */
	public String getRegion() {
		return regionName;
	}

	public String getSchedule() {
		return schedule;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public String getVerifyStatus() {
		return verifyStatus;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	public int getAuditState() {
		return auditState;
	}

	public String getLanguageNames() {
		return languageNames;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public String getShopId() {
		return shopId;
	}

	public String getAuthStatus() {
		return authStatus;
	}

	public String getReason() {
		return reason;
	}

	public int getVerifyResult() {
		return verifyResult;
	}

	public String getEmail() {
		return email;
	}

	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	public String getPermitUrl() {
		return permitUrl;
	}

	public String getPermitUpUrl() {
		return permitUpUrl;
	}

	public String getPermitDownUrl() {
		return permitDownUrl;
	}

	public String getCoachId() {
		return coachId;
	}

	public String getId() {
		return id;
	}

	/**
	 * These identity setters let the form carry the owner, shop, coach and record ids of an
	 * application, fields that otherwise only the factories fill.
	 */
	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public void setCoachId(String coachId) {
		this.coachId = coachId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAuthType() {
		return authType;
	}

	public String getArea() {
		return area;
	}

	public String getTime() {
		return time;
	}

	/** A shop's certification as the shop service keeps it. */
	public static AuthInfo fromShopJson(org.json.JSONObject json) {
		// Every string is read with optString without a default, so a missing key becomes an empty
		// string. Coach-only fields such as idCard, specialtyCode and permitUrl stay null.
		AuthInfo a = new AuthInfo();
		a.shopId = json.optString("shop_auth_id");
		a.ownerId = json.optString("c_user_no");
		a.authType = json.optString("auth_type");
		a.shopName = json.optString("name");
		// The shop's name is copied into name as well, so getName gives a name whichever factory
		// built the object.
		a.name = a.shopName;
		a.shopType = json.optString("shop_type");
		a.contact = json.optString("contact");
		a.categoryIds = json.optString("category_ids");
		a.categoryName = json.optString("category_name");
		a.languageIds = json.optString("language_ids");
		a.languageNames = json.optString("language_names");
		a.photoUrl = json.optString("photo_url");
		a.verifyStatus = json.optString("verify_status");
		a.statusMessage = json.optString("status_message");
		// audit_state is read as a number. A quoted value like "2" is still parsed, while anything
		// that cannot be parsed gives 0.
		a.auditState = json.optInt("audit_state");
		return a;
	}

	public String getType() {
		return type;
	}

	/**
	 * The permit setters let the form supply the three permit image URLs that fromCoachJson
	 * otherwise reads from permit_url, permit_up_url and permit_down_url.
	 */
	public void setPermitUrl(String permitUrl) {
		this.permitUrl = permitUrl;
	}

	public void setPermitUpUrl(String permitUpUrl) {
		this.permitUpUrl = permitUpUrl;
	}

	public void setPermitDownUrl(String permitDownUrl) {
		this.permitDownUrl = permitDownUrl;
	}

	/** A coach's certification as the course service keeps it. */
	public static AuthInfo fromCoachJson(org.json.JSONObject json) {
		// Mirrors fromShopJson for coaches. id and coach_id are kept apart as id and coachId.
		// Shop-only fields such as shopName, shopType, categoryIds, photoUrl, verifyStatus and
		// auditState are left at null or 0.
		AuthInfo a = new AuthInfo();
		a.id = json.optString("id");
		a.coachId = json.optString("coach_id");
		a.ownerId = json.optString("c_user_no");
		a.name = json.optString("name");
		a.gender = json.optString("gender");
		a.idCard = json.optString("id_card");
		a.phone = json.optString("phone");
		a.email = json.optString("email");
		a.address = json.optString("address");
		a.city = json.optString("city");
		a.languageIds = json.optString("language_ids");
		a.languageNames = json.optString("language_names");
		a.specialtyCode = json.optString("specialty_code");
		a.specialtyName = json.optString("specialty_name");
		a.permitUrl = json.optString("permit_url");
		a.permitUpUrl = json.optString("permit_up_url");
		a.permitDownUrl = json.optString("permit_down_url");
		a.authStatus = json.optString("auth_status");
		a.reason = json.optString("reason");
		a.verifyResult = json.optInt("verify_result");
		return a;
	}
}
