/*
 * Loads one page of an appointment's comments into activity.memberList and refreshes the chat
 * labels and list. For page 1 only, produceResult supplies a cached result keyed by
 * "togetherOutService.findTogether" plus the appointment id. onResult replaces memberList with a
 * result's model list without touching the views. activity.appointment must already be set, since
 * produceResult and onSuccess both read it. A failed append rolls back activity.page.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.TogetherService;
import com.cybedor.diver.bean.CommentBean;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class TogetherListLoadTask extends CachedResultTask {
	final AppointmentDiverDetailsActivity activity;

	private final int page;
	private final String tag;
	private final String keyword;
	private final boolean mine;
	private final boolean append;

	TogetherListLoadTask(AppointmentDiverDetailsActivity activity, int page,
			String tag, String keyword, boolean mine, boolean append) {
		this.activity = activity;
		this.page = page;
		this.tag = tag;
		this.keyword = keyword;
		this.mine = mine;
		this.append = append;
	}

	@Override
	public ResponseBean compute() {
		TogetherService service = new TogetherService();
		return service.findTogether(TApplication.getUserInfo().getUserNo(),
				page + "", tag, keyword, mine);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		ListBean listbean = (ListBean) result.getObject();
		ArrayList<CommentBean> list = listbean.getModelList();
		int count = listbean.getCount();
		// Page 1 always starts from an empty list, even when append is true.
		if (page == 1) {
			activity.memberList.clear();
		}

		// Without append, the list is replaced by this page.
		if (append) {
			activity.memberList.addAll(list);
		} else {
			activity.memberList.clear();
			activity.memberList.addAll(list);
		}
		// The comment count comes from the server's total count, not from the size of this page.
		activity.appointment.setCommentNum(count);
		activity.titleText.setText(activity.getResources().getString(
				R.string.label_chat));
		activity.tabMemberButton
				.setText(activity.getResources().getString(R.string.label_chat)
						+ "(" + activity.appointment.getCommentNum() + ")");
		activity.popupTabMember
				.setText(activity.getResources().getString(R.string.label_chat)
						+ "(" + activity.appointment.getCommentNum() + ")");
		activity.refreshView.finishRefresh();
		activity.refreshView.finishLoadMore();
		activity.memberAdapter.notifyDataSetChanged();
		if (activity.listView.getVisibility() == View.VISIBLE) {
			activity.adjustGridHeight(activity.memberAdapter, true,
					activity.listView);
		}
		// The scroll nudge runs only when appending a page that returned at least one item.
		if (append && !activity.memberList.isEmpty()
				&& activity.memberList.size() > 0
				&& !list.toString().equals("[]") && list.size() > 0) {
			activity.scrollView.post(new ScrollAdjustRunnable(this));
		}
	}

	@Override
	public ResponseBean produceResult() {
		// Later pages return null, so they have no cached result.
		if (page == 1) {
			return loadCachedResult(
					"togetherOutService.findTogether"
							+ activity.appointment.getId(), CommentBean.class);
		}
		return null;
	}

	@Override
	public void onFailure(ResponseBean response) {
		activity.refreshView.finishRefresh();
		activity.refreshView.finishLoadMore();
		// Rolls the page back only when activity.page still equals this request's page. Example: a
		// failed page 3 returns the counter to 2, so the next load asks for 3 again.
		if (append && page > 1 && activity.page == page) {
			activity.page--;
		}

		activity.memberAdapter.notifyDataSetChanged();
		if (activity.listView.getVisibility() == View.VISIBLE) {
			activity.adjustGridHeight(activity.memberAdapter, true,
					activity.listView);
		}

		// Only "40064" maps to the network error here; other statuses show the server's info.
		if (response.getStatus().equals("40064")) {
			ToastUtil.show(activity, activity.getString(R.string.label_network_err));
		} else {
			ToastUtil.show(activity, response.getInfo());
		}
	}

	@Override
	public void onResult(ResponseBean result) {
		// Replaces the list from the result without notifying the adapter.
		ListBean listBean = (ListBean) result.getObject();
		ArrayList<CommentBean> list = listBean.getModelList();
		activity.memberList.clear();
		activity.memberList.addAll(list);
	}
}
