/*
 * Carries one equipment row as strings: image path, name, description, title, price, address,
 * phone, validity period, rent and language ids. Only getters are declared, so no code outside
 * this class can set the fields. Being Serializable, rows can travel inside a screen's extras.
 */
package com.cybedor.diver.bean;

import java.io.Serializable;

/** One equipment row as a screen's opener hands it in a Serializable list extra. */
public class EquipInfo implements Serializable {
	private String imagePath;
	private String name;
	private String description;
	private String title;
	private String price;
	private String address;
	private String phone;
	private String validPeriod;
	private String rent;
	private String languageIds;

	public String getImagePath() {
		return imagePath;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public String getValidPeriod() {
		return validPeriod;
	}

	public String getRent() {
		return rent;
	}

	public String getLanguageIds() {
		return languageIds;
	}
}
