package com.cybedor.diver.api;

import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.MarkerItem;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.helper.UserChecker;
import com.cybedor.diver.interf.TApplication;

import java.util.HashMap;

/**
 * What is near a position: the places of a marker category, or the divers.
 */
public class NearbyApi {

	/** The places of one category (its place in the category grid) near the position. */
	public static ResponseBean findNearby(int category, double latitude, double longitude) {
		HashMap<String, String> params = ApiClient.buildParams("nearbyOutService.findNearby");
		params.put("type", String.valueOf(category));
		params.put("latitude", String.valueOf(latitude));
		params.put("longitude", String.valueOf(longitude));
		return listOf(ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params));
	}

	/** The divers near the position, the user left out. */
	public static ResponseBean findNearbyBuddies(double latitude, double longitude) {
		HashMap<String, String> params = ApiClient.buildParams("nearbyOutService.findNearbyBuddies");
		params.put("c_user_no", TApplication.currentUser.getUserNo());
		params.put("latitude", String.valueOf(latitude));
		params.put("longitude", String.valueOf(longitude));
		return listOf(ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params));
	}

	private static ResponseBean listOf(ResponseBean rb) {
		if (UserChecker.isOfficialUser(rb)) {
			BaseBean.dispatchBeanList(rb, MarkerItem.class);
		}
		return rb;
	}
}
