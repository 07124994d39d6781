/*
 * Holds a person's contact and payment details (name, postal address, phone, zip, email, bank and
 * account) together with the price and equipment id of the item they concern. fromJson builds it
 * from a server object, and the setters let a form fill it field by field.
 */
package com.cybedor.diver.bean;

public class Address implements java.io.Serializable {
	private String name;
	private String address;
	private String phone;
	private String zip;
	private String remark;
	private String account;
	private String email;
	private String bank;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	/**
	 * fromJson reads neither price nor equipId, so they hold whatever the setters put there and
	 * are null otherwise.
	 */
	private String price;
	private String equipId;

	public void setPrice(String price) {
		this.price = price;
	}

	public void setEquipId(String equipId) {
		this.equipId = equipId;
	}

	public String getPrice() {
		return price;
	}

	public String getEquipId() {
		return equipId;
	}

	/** The applicant's details as the trial service last kept them. */
	public static Address fromJson(org.json.JSONObject json) {
		// optString without a default gives an empty string for any missing key, so the eight
		// fields it fills are never null after this call.
		Address a = new Address();
		a.name = json.optString("name");
		a.phone = json.optString("phone");
		a.address = json.optString("address");
		a.zip = json.optString("zip");
		a.email = json.optString("email");
		a.bank = json.optString("bank");
		a.account = json.optString("account");
		a.remark = json.optString("remark");
		return a;
	}
}
