package com.cybedor.diver.bean;

public class ApiResponse {
	private String code;
	private String data;

	public String getCode() {
		return code;
	}

	public String getData() {
		return data;
	}
}
