/*
 * run makes the blocking findUserInfo call inline, then posts the portrait to the main looper so
 * showAvatar always runs on the UI thread, whatever thread ran the task. Anything other than a
 * successful answer carrying a MemberInfoBean ends the task without a word.
 */
package com.cybedor.diver.equiptrial;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.MemberInfoBean;
import com.cybedor.diver.bean.ResponseBean;

/**
 * Looks up the report's writer by user number and shows their portrait in the avatar, beside the
 * report's own request.
 */
class ImageDownloadTask implements Runnable {

	final TrialReportDetailsActivity activity;
	private final String userNo;

	ImageDownloadTask(TrialReportDetailsActivity activity, String userNo) {
		this.activity = activity;
		this.userNo = userNo;
	}

	@Override
	public void run() {
		// An empty or null user number ends the task before any request is made.
		if (TextUtils.isEmpty(userNo)) {
			return;
		}
		ResponseBean rb = new UserApi().findUserInfo(userNo);
		if (ApiClient.RESPONSE_SUCCESS.equals(rb.getStatus()) && rb.getObject() instanceof MemberInfoBean) {
			final String portrait = ((MemberInfoBean) rb.getObject()).getPortrait();
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					activity.showAvatar(portrait);
				}
			});
		}
	}
}
