/*
 * Fetches one page of information articles and merges it into the activity's items list, which the
 * adapter shows. The activity keeps the page number. This task only rolls the number back on
 * failure, so a failed load-more can be retried at the same page.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.api.ActivityApi;
import com.cybedor.diver.bean.InformationBean;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * Loads a page of information articles. Page 1 replaces the list; later pages are appended, and a
 * page shorter than asked for ends loading more.
 */
class InformationLoadTask extends BaseRequestTask {

	final InformationActivity activity;
	private final String htype;
	private final String pageno;
	private final String pagesize;
	private final String searchtype;

	InformationLoadTask(InformationActivity activity, String htype, String pageno, String pagesize, String searchtype) {
		this.activity = activity;
		this.htype = htype;
		this.pageno = pageno;
		this.pagesize = pagesize;
		this.searchtype = searchtype;
	}

	@Override
	public ResponseBean compute() {
		return ActivityApi.findInfomations(htype, pageno, pagesize, searchtype);
	}

	@Override
	public void onSuccess(ResponseBean response) {
		// Ends the pull animation in both outcomes before the list is touched.
		activity.listView.onRefreshComplete();
		ArrayList<InformationBean> list = ((ListBean) response.getObject()).getModelList();
		// A string comparison, so only the literal "1" counts as the first page; a refresh
		// therefore clears the old items before adding.
		if ("1".equals(pageno)) {
			activity.items.clear();
		}
		if (list != null) {
			activity.items.addAll(list);
		}
		// Pull-up stays enabled only for a full page: with pagesize "10", 10 items keep it on and
		// 7 turn it off. A null list also turns it off.
		activity.listView.setPullUpRefreshEnabled(list != null && list.size() >= Integer.parseInt(pagesize));
		activity.listView.setVisibility(View.VISIBLE);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(ResponseBean response) {
		activity.listView.onRefreshComplete();
		// Example: load-more raised page to 3 and asked for "3". On failure page drops back to 2,
		// so the next pull-up asks for 3 again. Page 1 is never rolled back.
		if (activity.page > 1 && pageno.equals(activity.page + "")) {
			activity.page--;
		}
		ToastUtil.show(activity, response.getInfo());
	}
}
