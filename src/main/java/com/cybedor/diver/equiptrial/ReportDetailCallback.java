/*
 * compute fetches the report by the id given at construction; the context, message and cancelable
 * flag go to the base class. onSuccess casts the answer's object to TrialReport and passes it to
 * showReport. onFailure toasts the answer's info on the same activity.
 */
package com.cybedor.diver.equiptrial;

import android.content.Context;

import com.cybedor.diver.api.TrialApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.TrialReport;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * Loads one trial report and shows it; a failure shows the server's message.
 */
class ReportDetailCallback extends BaseRequestTask {

	final TrialReportDetailsActivity activity;
	private final String reportId;

	ReportDetailCallback(TrialReportDetailsActivity activity, Context context, String message, boolean cancelable,
			String reportId) {
		super(context, message, cancelable);
		this.activity = activity;
		this.reportId = reportId;
	}

	@Override
	public ResponseBean compute() {
		return TrialApi.findReport(reportId);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		activity.showReport((TrialReport) result.getObject());
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
