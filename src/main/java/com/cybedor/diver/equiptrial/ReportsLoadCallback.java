package com.cybedor.diver.equiptrial;

import com.cybedor.diver.api.TrialApi;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.TrialReport;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.task.LoadingDialog;
import com.cybedor.diver.util.ToastUtil;

/**
 * Loads a page of an equipment's trial reports; a refresh or the first page replaces the cards,
 * a later page is added below. Either way the pull indicators and the loading dialog close.
 */
class ReportsLoadCallback extends BaseRequestTask {

	final TrialReportsSingleActivity activity;
	private final int page;
	private final String rows;
	private final boolean refresh;

	ReportsLoadCallback(TrialReportsSingleActivity activity, int page, String rows, boolean refresh) {
		this.activity = activity;
		this.page = page;
		this.rows = rows;
		this.refresh = refresh;
	}

	@Override
	public ResponseBean compute() {
		return TrialApi.findReports(activity.equipId, "" + page, rows);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(ResponseBean result) {
		done();
		activity.photoScrollView.addReports(((ListBean<TrialReport>) result.getObject()).getModelList(),
				refresh || page == 1);
	}

	@Override
	public void onFailure(ResponseBean result) {
		done();
		if (!refresh && page > 1 && activity.page == page) {
			activity.page--;
		}
		ToastUtil.show(activity, result.getInfo());
	}

	private void done() {
		activity.showLoading = false;
		LoadingDialog.dismiss();
		activity.refreshView.onRefreshComplete();
		activity.refreshView.onLoadComplete();
	}
}
