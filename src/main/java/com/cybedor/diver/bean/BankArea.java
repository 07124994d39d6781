/*
 * Holds a bank area as a display name and its code, set and read through plain accessors; the
 * class is Serializable.
 */
package com.cybedor.diver.bean;

public class BankArea implements java.io.Serializable {
	private String name;
	private String code;

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
