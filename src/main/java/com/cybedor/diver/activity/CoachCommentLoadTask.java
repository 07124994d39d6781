/*
 * Fetches one page of the given coach's comments with the requested count. On the UI thread the
 * result goes into the activity's shared list, the count label is updated and the pull list is
 * told the refresh ended. activity.pageIndex is the activity's page counter, which this task only
 * ever lowers.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.bean.CommentBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * Loads a page of the coach's comments in the background: a refresh replaces the list, a later
 * page adds to it. A page that comes back empty steps the page index back.
 */
class CoachCommentLoadTask extends BaseRequestTask {
	final CoachCommentActivity activity;
	private final int page;
	private final String count;
	private final boolean isRefresh;
	private final String coachId;

	CoachCommentLoadTask(CoachCommentActivity activity, int page, String count, boolean isRefresh, String coachId,
			boolean isGallery) {
		this.activity = activity;
		this.page = page;
		this.count = count;
		this.isRefresh = isRefresh;
		this.coachId = coachId;
	}

	@Override
	public ResponseBean compute() {
		return CourseApi.findCoachComments(coachId, page, count);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(ResponseBean result) {
		ArrayList<CommentBean> comments = (ArrayList<CommentBean>) result.getObject();
		if (isRefresh) {
			activity.commentList.clear();
		} else if (comments.isEmpty() && activity.pageIndex > 1) {
			activity.pageIndex--;
		}
		activity.commentList.addAll(comments);
		// The label counts every comment held so far across pages.
		activity.countText.setText(String.format(activity.getString(R.string.comment_count), activity.commentList.size()));
		activity.commentAdapter.notifyDataSetChanged();
		activity.listView.onRefreshComplete();
	}

	@Override
	public void onFailure(ResponseBean result) {
		// A failed refresh keeps pageIndex; a failed later page steps it back, as an empty one
		// does.
		if (!isRefresh && activity.pageIndex > 1) {
			activity.pageIndex--;
		}
		activity.listView.onRefreshComplete();
		ToastUtil.show(activity, result.getInfo());
	}
}
