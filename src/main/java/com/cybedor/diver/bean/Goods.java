/*
 * Fills a good from the points mall in fillFromJson. Each scalar key is read with an empty-string
 * default, so a missing key never leaves a field null after parsing. Stock and exchange count also
 * have setters, which lets a caller change them after parsing.
 */
package com.cybedor.diver.bean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A good that points buy, as the mall lists it.
 */
public class Goods extends BaseBean {
	private String stock;
	private String exchangeCount;
	private String name;
	private String price;
	private String integral;
	private String imageUrl;
	private ArrayList<String> specList;
	private String id;

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public String getExchangeCount() {
		return exchangeCount;
	}

	public void setExchangeCount(String exchangeCount) {
		this.exchangeCount = exchangeCount;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getIntegral() {
		return integral;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public ArrayList<String> getSpecList() {
		return specList;
	}

	public String getId() {
		return id;
	}

	@Override
	protected void fillFromJson(JSONObject json) throws JSONException {
		stock = json.optString("stock", "");
		exchangeCount = json.optString("exchangeCount", "");
		name = json.optString("name", "");
		price = json.optString("price", "");
		integral = json.optString("integral", "");
		imageUrl = json.optString("imageUrl", "");
		// optString turns an array value into its JSON text. A missing key becomes "[]", which
		// parseStringList then receives in place of an empty string.
		specList = parseStringList(json.optString("specList", "[]"));
		id = json.optString("id", "");
	}
}
