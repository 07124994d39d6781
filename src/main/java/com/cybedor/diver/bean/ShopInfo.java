/*
 * Holds shop details that are set piece by piece. Languages, price, phone, address, image path,
 * name, description, title, valid period and rent each have a setter, but only price, phone and
 * address have getters. Nothing is parsed or checked here, so values stay as they were given.
 */
package com.cybedor.diver.bean;

import java.util.ArrayList;

public class ShopInfo {
	/**
	 * setLanguages stores the caller's list itself, so later changes to that list show through
	 * here.
	 */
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

	public String getPrice() {
		return price;
	}

	public String getPhone() {
		return phone;
	}

	public String getAddress() {
		return address;
	}

	private String imagePath;
	private String name;
	private String description;
	private String title;
	private String validPeriod;
	private String rent;

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setValidPeriod(String validPeriod) {
		this.validPeriod = validPeriod;
	}

	public void setRent(String rent) {
		this.rent = rent;
	}
}
