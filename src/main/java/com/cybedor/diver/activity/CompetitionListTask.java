/*
 * Requests one page of competitions and passes the page, with its number, to the grid adapter.
 * Success and failure both end in done, which dismisses LoadingDialog and stops both refresh
 * states of the pull view.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.CompetitionApi;
import com.cybedor.diver.bean.CompetitionInfo;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.common.LoadingDialog;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/** Loads a page of competitions into the grid; the loading dialog and the pull are then let go. */
class CompetitionListTask extends BaseRequestTask {
	final DiverCompetitionActivity activity;
	private final int page;
	private final String rows;

	CompetitionListTask(DiverCompetitionActivity activity, int page, String rows) {
		this.activity = activity;
		this.page = page;
		this.rows = rows;
	}

	@Override
	public ResponseBean compute() {
		return CompetitionApi.findCompetitions(page, rows);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(ResponseBean result) {
		activity.gridAdapter.addPage(page, (ArrayList<CompetitionInfo>) result.getObject());
		done();
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
		// A failed load of a later page is rolled back only if the activity's counter still equals
		// this page, for example 4 back to 3. Page 1 stays.
		if (page > 1 && activity.page == page) {
			activity.page--;
		}
		done();
	}

	/**
	 * Called on both paths, so the dialog and the pull spinners do not stay up after a response.
	 */
	private void done() {
		LoadingDialog.dismiss();
		activity.refreshView.onRefreshComplete();
		activity.refreshView.onLoadComplete();
	}
}
