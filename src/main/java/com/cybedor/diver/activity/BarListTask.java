/*
 * Loads one page of comments for the post into commentItems, updates the comment count labels and
 * list height, and scrolls down after an appended page. compute passes the user id, page, row
 * count, question id and cache flag to the service. produceResult offers a cached result only for
 * page 1, keyed by the post's question id, and onResult puts such a result straight into the list.
 * onFailure ends the refresh, undoes a paging advance and shows a ban message for status 40064.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.AnswerBean;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class BarListTask extends CachedResultTask {
	final DetailsBarPostActivity activity;
	private final int page;
    private final String rows;
    private final String questionId;
    private final boolean cache;
    private final boolean append;
	
	BarListTask(DetailsBarPostActivity activity, int page, String rows,
			String questionId, boolean cache, boolean append) {
		this.activity = activity;
		this.page = page;
		this.rows = rows;
		this.questionId = questionId;
		this.cache = cache;
		this.append = append;
	}
	
	@Override
	public ResponseBean compute() {
		return new QuestionService().findQuestion(TApplication
				.getUserInfo().getUserId(), page + "", rows,
				questionId, cache);
	}

	@Override
	public void onSuccess(ResponseBean rb) {
		try {
		ListBean listBean = (ListBean) rb.getObject();
		ArrayList<AnswerBean> list = listBean.getModelList();
		int commentCount = listBean.getCount();
		// Page 1 always starts from an empty list, whatever append says.
		if (page == 1)
			activity.commentItems.clear();
		
		// With append set the page is appended; otherwise the list holds only this page.
		if (append) {
			activity.commentItems.addAll(list);
		} else {
			activity.commentItems.clear();
			activity.commentItems.addAll(list);
		}
		
		// The answer count is taken from the server's total, not from the size of the list.
		activity.currentPost.setAnswerNum(commentCount);
		activity.commentCountText.setText(activity.getResources().getString(R.string.comment)); //$NON-NLS-1$
		activity.commentTabButton.setText(activity.getResources().getString(R.string.comment)+"("+activity.currentPost.getAnswerNum()+")");
		activity.commentTabButtonPopup.setText(activity.getResources().getString(R.string.comment)+"("+activity.currentPost.getAnswerNum()+")");

		activity.pullRefreshView.onRefreshComplete();
		activity.pullRefreshView.onLoadComplete();

		activity.commentAdapter.notifyDataSetChanged();

		if (activity.commentList.getVisibility() == View.VISIBLE)
			activity.computeListHeight(activity.commentAdapter,true,activity.commentList);

		// Only a non-empty appended page triggers the scroll. It is posted so it runs after layout
		// takes the new rows.
		if (append&&!activity.commentItems.isEmpty()&&activity.commentItems.size()>0&&!list.toString().equals("[]")&&list.size()>0) {
			activity.scrollView.post(new ScrollOffsetTask(this));
		}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public ResponseBean produceResult() {
		// The cache key is the service name plus the question id; later pages return null and have
		// no cached result.
		return this.page == 1 ? this.loadCachedResult(
				"questionOutService.findQuestion"
						+ activity.currentPost.getQuestionId(),
				AnswerBean.class) : null;
	}

	@Override
	public void onFailure(ResponseBean resp) {
			activity.pullRefreshView.onRefreshComplete();
			activity.pullRefreshView.onLoadComplete();
			// Undoes the page advance for a failed append, keeping initialPage at least 1.
			if (append && activity.initialPage > 1)
				activity.initialPage--;
			CrashReporter.logTrace("get bar list fail");
			activity.commentAdapter.notifyDataSetChanged();
			if (activity.commentList.getVisibility() == View.VISIBLE)
				activity.computeListHeight(activity.commentAdapter,true,activity.commentList);
			// Status 40064 shows the banned message; other failures show nothing beyond the log
			// line.
			if (resp.getStatus().equals("40064")) {
				ToastUtil.show(activity, activity.getString(R.string.neighbor_banned));
			}
	}

	@Override
	public void onResult(ResponseBean resp) {
		// The cached list replaces commentItems outright; no adapter notify or label update
		// happens here.
		ArrayList<AnswerBean> list = ((ListBean)resp.getObject()).getModelList();
		activity.commentItems.clear();
		activity.commentItems.addAll(list);
	}
	
}
