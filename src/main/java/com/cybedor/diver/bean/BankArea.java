package com.cybedor.diver.bean;

public class BankArea {
	private String name;
	private String code;

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}
}
