package com.cybedor.diver.bean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps a paged response. The element type comes from modelClass, which both constructors set
 * before parsing. T is that type as callers name it (ListBean<QuestionBean>); a raw ListBean
 * gives its list raw.
 */
public class ListBean<T> extends BaseBean {
	private int count;
	private int page;
	private int rows;

	private ArrayList<T> modelList;

	private Class<? extends BaseBean> modelClass;

	public ListBean(String response, Class<? extends BaseBean> modelClass) throws JSONException {
		// Must come before fillFromJson, which passes modelClass on to parseBeanList.
		this.modelClass = modelClass;
		fillFromJson(new JSONObject(response));
	}

	public ListBean(String response, Class<? extends BaseBean> modelClass, String flag) throws JSONException {
		this.modelClass = modelClass;
		loadFromString(response, flag);
	}

	public int getCount() {
		return count;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void fillFromJson(JSONObject json) throws JSONException {
		// Missing paging keys read as 0.
		count = json.optInt("count", 0);
		page = json.optInt("page", 0);
		rows = json.optInt("rows", 0);
		// The list is handed over as raw text from "datalist". A missing key passes "" on.
		modelList = (ArrayList<T>) parseBeanList(json.optString("datalist"), modelClass);
	}

	public ArrayList<T> getModelList() {
		return modelList;
	}
	
	/**
	 * The whole response is treated as the list itself, so count, page and rows stay 0.
	 */
	@SuppressWarnings("unchecked")
	protected void loadFromString(String response, String flag) throws JSONException {
		count = 0;
		page = 0;
		rows = 0;
		modelList = (ArrayList<T>) parseBeanList(response, modelClass);
	}

	@Override
	public String toString() {
		return "ListBean [clazz=" + modelClass + ", count=" + count + ", page=" + page + ", rows=" + rows + ", modelList=" + modelList + "]";
	}

}
