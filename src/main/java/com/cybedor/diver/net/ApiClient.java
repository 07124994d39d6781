package com.cybedor.diver.net;

import com.cybedor.diver.bean.CoachFilterBean;
import com.cybedor.diver.bean.Shop;

import java.util.HashMap;

/**
 * The shop finder's requests, answered as a Response.
 */
public class ApiClient extends com.cybedor.diver.api.ApiClient {

	/** A page of the shops that match the filter, with the number that match in all. */
	public static Response getShopList(CoachFilterBean filter, int page, String rows) {
		HashMap<String, String> params = buildParams("shopOutService.findShops");
		params.put("page", String.valueOf(page));
		params.put("rows", rows);
		if (filter != null) {
			putIfNotEmpty(params, "language_id", filter.getLanguageId());
			putIfNotEmpty(params, "price_sort", filter.getPriceSort());
			putIfNotEmpty(params, "distance_sort", filter.getDistanceSort());
			putIfNotEmpty(params, "keyword", filter.getKeyword());
			putIfNotEmpty(params, "area_code", filter.getAreaCode());
		}
		return ApiRequest.toListResponse(sendRequest(ApiRequestTimeout, params), Shop.class);
	}

	/** The shop of that id (its user's id), as the dive shop list answers it. */
	public static Response getShop(String id) {
		HashMap<String, String> params = buildParams("diveShopOutService.findDiveShops");
		params.put("id", id);
		return ApiRequest.toListResponse(sendRequest(ApiRequestTimeout, params), Shop.class);
	}
}
