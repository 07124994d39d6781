/*
 * Pull listener for QuestionListView: pull-down reloads page 1 with a size of page × 10 and
 * replaces the list, while pull-up raises page and appends ten more rows; both loads filter by
 * appointmentFilter and regionId.
 */
package com.cybedor.diver.view.bar;

import com.cybedor.diver.widget.pullview.PullListener;

class QuestionRefreshListener implements PullListener {

	final QuestionListView host;

	QuestionRefreshListener(QuestionListView host) {
		this.host = host;
	}

	@Override
	public void onRefresh() {
		String size = host.page * Integer.parseInt("10") + "";
		host.loadData(1, size, false, host.params.appointmentFilter, "", "", host.params.regionId);
	}

	@Override
	public void onLoadMore() {
		host.page++;
		host.loadData(host.page, "10", true, host.params.appointmentFilter, "", "",
				host.params.regionId);
	}
}
