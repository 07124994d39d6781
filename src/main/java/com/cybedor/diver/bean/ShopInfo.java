package com.cybedor.diver.bean;

import java.util.ArrayList;

public class ShopInfo {
	private ArrayList<Language> languages;
	private String price;
	private String phone;
	private String address;

	public void setLanguages(ArrayList<Language> languages) {
		this.languages = languages;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
