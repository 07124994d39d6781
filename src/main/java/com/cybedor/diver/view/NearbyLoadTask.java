package com.cybedor.diver.view;

import com.cybedor.diver.api.NearbyApi;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.MarkerItem;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;

import java.util.ArrayList;

/**
 * Loads what is near a position (a category's places, or the divers) for a map or the list, and
 * hands the items to it.
 */
abstract class NearbyLoadTask extends BaseRequestTask {

	private final boolean buddies;
	private final int category;
	private final double latitude, longitude;

	NearbyLoadTask(boolean buddies, int category, double latitude, double longitude) {
		this.buddies = buddies;
		this.category = category;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public ResponseBean compute() {
		return buddies ? NearbyApi.findNearbyBuddies(latitude, longitude)
				: NearbyApi.findNearby(category, latitude, longitude);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(ResponseBean result) {
		show(((ListBean<MarkerItem>) result.getObject()).getModelList());
	}

	@Override
	public void onFailure(ResponseBean result) {
		show(new ArrayList<MarkerItem>());
	}

	abstract void show(ArrayList<MarkerItem> items);
}
