/*
 * Fetches one page of questions for the current user and merges it into the owning
 * UserNoteListView. compute builds the request from the page index, keyword and category given at
 * construction. onSuccess or onFailure then updates the owner's shared items, hasMore and
 * pageIndex, and closes the list's pull refresh, the home page's refresh layout and the loading
 * dialog.
 */
package com.cybedor.diver.view.list;

import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.UserHomePageActivity;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.task.LoadingDialogHelper;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class PageLoadCallback extends BaseRequestTask {
	
	final UserNoteListView owner;
	private final int pageIndex;
	private final String keyword;
	private final String category;
	private final boolean isRefresh;
	private final int listPosition;

	PageLoadCallback(UserNoteListView owner, int pageIndex, String keyword,String category,
			boolean isRefresh, int listPosition) {
		this.owner = owner;
		this.pageIndex = pageIndex;
		this.keyword = keyword;
		this.category = category;
		this.isRefresh = isRefresh;
		this.listPosition = listPosition;
	}

	@Override
	public ResponseBean compute() {
		owner.showLoading = false;
		ResponseBean response = new QuestionService().findQuestions(
				TApplication.getInstance().getUserId(),
				pageIndex+"", 
				keyword, false, "4", "", "1",
				"", "", category);
		return response;
	}

	
	

	@Override
	public void onSuccess(ResponseBean response) {

		ArrayList list = (ArrayList) response.getObject();

		// With isRefresh set, the page is appended to the existing items; otherwise it replaces
		// them. An empty appended page ends paging and shows the no-data message.
		if (isRefresh) {
			owner.items.addAll(list);
			if (list.toString().equals("[]")) {
				owner.hasMore = false;
				ToastUtil.showMessage(owner.getActivity(), owner.getActivity().getString(R.string.msg_nodata));
			} else {
				owner.hasMore = true;
			}
		} else {
			if (owner.items != null && owner.items.size() > 0) {
				if (!list.toString().equals("[]")) {
					// On the replacing path, a reply the same size as the current list ends
					// paging. For example, 20 items followed by a 20-item reply give hasMore
					// false, while 20 followed by 30 keep it true.
					if (owner.items.size() == list.size()) {
						owner.hasMore = false;
					} else {
						owner.hasMore = true;
					}
				} else {
					owner.hasMore = false;
				}
			} else {
				owner.hasMore = true;
			}
			owner.items.clear();
			owner.items.addAll(list);
		}



		owner.listView.onRefreshComplete();
		UserHomePageActivity.getInstance().refreshLayout.finishRefresh(0);
		owner.adapter.buildDateIndex();
		owner.adapter.notifyDataSetChanged();
		// 定位到刷新前的Item
		if (isRefresh && !owner.items.isEmpty() && owner.items.size() > 0 && !list.toString().equals("[]") && list.size() > 0) {
			ListView lv = owner.listView.getRefreshableView();
			// Puts the row after the saved position at the top, so listPosition 9 selects row 10.
			// This happens only when a non-empty page was appended.
			lv.setSelectionFromTop(listPosition+1, 0);
		}

		if (owner.hasMore) {
			owner.padShortList();
		}
		LoadingDialogHelper.dismissDialog();
	}

	@Override
	public void onFailure(ResponseBean response) {
		LoadingDialogHelper.dismissDialog();
		if (owner.hasMore) {
			owner.padShortList();
		}
		// A failed append steps the owner's page counter back by one but never below 1, so 3
		// becomes 2 while 1 stays 1.
		if (isRefresh && owner.pageIndex > 1) {
			owner.pageIndex--;
		}
		owner.listView.onRefreshComplete();
		UserHomePageActivity.getInstance().refreshLayout.finishRefresh(1);
		ToastUtil.showError(owner.getActivity(),
				response.getInfo().toString());
	}


}
