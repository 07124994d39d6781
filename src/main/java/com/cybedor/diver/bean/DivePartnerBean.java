/*
 * Describes a dive partner entry parsed from JSON, deriving a status string from initiate and seal
 * whenever the server's status is not used. fillFromJson must call its setters in this order,
 * because the status branch reads initiate and seal only after they are set.
 */
package com.cybedor.diver.bean;

import android.text.TextUtils;

import org.json.JSONObject;

public class DivePartnerBean extends BaseBean {

	private String partnerNo;
	private String name;
	private String phone;
	private String email;
	private String portrait;
	private String status;
	private String userType;
	/**
	 * The "3" default lasts only until fillFromJson, which replaces it with initiate from JSON or
	 * an empty string.
	 */
	private String initiate = "3";
	private String seal;
	private String sealUrl;

    public String getSeal() {
        return seal;
    }

    public void setSeal(String seal) {
        this.seal = seal;
    }

    @Override
    protected void fillFromJson(JSONObject json) {
		setPartnerNo(json.optString("c_user_no", ""));
		setName(json.optString("c_user_nick", ""));
		setPortrait(json.optString("c_user_portrait", ""));
		setInitiate(json.optString("initiate"));
		setPhone(json.optString("invitation_phone", ""));
		setEmail(json.optString("invitation_mail", ""));
		setSeal(json.optString("seal", ""));
		// A missing c_user_type defaults to "1".
		setUserType(json.optString("c_user_type", "1"));
		setSealUrl(json.optString("seal_url", ""));
		// Only when initiate is "1" is the server's status kept; otherwise status is "3" if a seal
		// is present and "1" if not, e.g. initiate "0" with a non-empty seal gives "3".
		if(getInitiate().equals("1")){
		    setStatus(json.optString("status", ""));
		}else{
		    if(!TextUtils.isEmpty(getSeal())){
		        setStatus("3");
		    }else{
		        setStatus("1");
		    }
		}
	}

	/**
	 * Not filled from JSON; it starts false and changes only through setCheck.
	 */
	private boolean isCheck = false;

	public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getSealUrl() {
        return sealUrl;
    }

    public void setSealUrl(String sealUrl) {
        this.sealUrl = sealUrl;
    }

    public String getPartnerNo() {
		return partnerNo;
	}

	public void setPartnerNo(String partnerNo) {
		this.partnerNo = partnerNo;
	}

	public boolean isCheck() {
		return isCheck;
	}


	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmail() {
		return email;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public void setInitiate(String initiate) {
		this.initiate = initiate;
	}

	public String getInitiate() {
		return initiate;
	}

	@Override
	public String toString() {
		// seal, sealUrl and userType are left out of this text.
		return "DivePartnerBean [partnerNo=" + partnerNo + ", name=" + name
				+ ", portrait=" + portrait + ", phone=" + phone + ", email="
				+ email + ", status=" + status + ", initiate=" + initiate
				+ ", isCheck=" + isCheck + "]";
	}
}
