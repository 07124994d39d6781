package com.cybedor.diver.equiptrial;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.HandlerUtil;

/**
 * Uploads one photo of a report and hands its address to the screen's handler (1), or 0 when
 * the upload fails.
 */
class UploadPhotoTask implements Runnable {

	final WriteTrialReportActivity activity;
	private final String path;
	private final String name;

	UploadPhotoTask(WriteTrialReportActivity activity, String path, String name) {
		this.activity = activity;
		this.path = path;
		this.name = name;
	}

	@Override
	public void run() {
		ResponseBean rb = new FriendCircleService().uploadFile(path);
		if (ApiClient.RESPONSE_SUCCESS.equals(rb.getStatus())) {
			HandlerUtil.sendMessage(activity.handler, 1, rb.getObject());
		} else {
			HandlerUtil.sendMessage(activity.handler, 0, name);
		}
	}
}
