package com.cybedor.diver.equiptrial;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.UploadImageBean;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * Submits the report: an empty text gets the form's message; else the photos are uploaded one
 * after another (the handler goes on with the next) and the report is sent with their addresses.
 */
class ReportRightTitleClickListener implements View.OnClickListener {

	final WriteTrialReportActivity activity;

	ReportRightTitleClickListener(WriteTrialReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = activity.contentInput.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtil.show(activity, activity.getString(R.string.inputfull_error));
			return;
		}
		ArrayList<String> paths = new ArrayList<String>();
		for (UploadImageBean photo : activity.photoView.photos) {
			if (!"add".equals(photo.getThumPath())) {
				paths.add(photo.getPath());
			}
		}
		((ReportHandler) activity.handler).start(content, paths);
	}
}
