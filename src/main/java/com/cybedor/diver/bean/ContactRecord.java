package com.cybedor.diver.bean;

public class ContactRecord {
	private String contactType;
	private String status;
	private String flag;
	private String signature;

	public void setContactType(String contactType) {
		this.contactType = contactType;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}
}
