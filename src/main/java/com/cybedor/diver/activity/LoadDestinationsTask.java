package com.cybedor.diver.activity;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.HandlerUtil;

/**
 * Loads a page of all destinations (no course named) and hands them to the screen's handler: 1
 * with the list, 0 with the server's message.
 */
class LoadDestinationsTask implements Runnable {

	final SelectDestinationActivity activity;
	private final String category;
	private final String rows;
	private final int page;

	LoadDestinationsTask(SelectDestinationActivity activity, String category, String rows, int page) {
		this.activity = activity;
		this.category = category;
		this.rows = rows;
		this.page = page;
	}

	@Override
	public void run() {
		ResponseBean rb = CourseApi.findDestinations(null, page, rows);
		if (ApiClient.RESPONSE_SUCCESS.equals(rb.getStatus())) {
			HandlerUtil.sendMessage(activity.handler, 1, rb.getObject());
		} else {
			HandlerUtil.sendMessage(activity.handler, 0, rb.getInfo());
		}
	}
}
