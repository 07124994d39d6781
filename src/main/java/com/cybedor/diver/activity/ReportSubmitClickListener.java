package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ToastUtil;

/**
 * Sends the report text about the screen's target under the signed-in user; empty text gets its
 * message.
 */
class ReportSubmitClickListener implements View.OnClickListener {

	final ReportActivity activity;

	ReportSubmitClickListener(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = activity.contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtil.show(activity, activity.getString(R.string.content_not_be_empty));
			return;
		}
		activity.submitReport(TApplication.currentUser.getUserNo(), activity.reportTarget, content);
	}
}
