/*
 * Fetches the single post by question id, binds it to the screen and then starts a comment load
 * from initialPage with 10 rows.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class LoadPostTask extends BaseRequestTask {
	final DetailsBarPostActivity activity;
	private final String questionId;

	LoadPostTask(DetailsBarPostActivity activity, String questionId) {
		super();
		this.activity = activity;
		this.questionId = questionId;
	}

	@Override
	public ResponseBean compute() {
		return new QuestionService().findQuestions(TApplication.getUserInfo()
				.getUserId(), "", "", false, "", "", "1", questionId, "", "");
	}

	@Override
	public void onSuccess(ResponseBean rb) {
		ArrayList<QuestionBean> list = (ArrayList<QuestionBean>) rb.getObject();
		// An empty result leaves the screen unbound and loads no comments. Otherwise only the
		// first item is used as the post.
		if (!list.toString().equals("[]")) {
			activity.currentPost = list.get(0);
			activity.bindPost(list.get(0));
			activity.loadComments(activity.initialPage, "10", false, true,questionId);
		}
	}

	@Override
	public void onFailure(ResponseBean rb) {
		// Failures show a long toast with the server's info.
		ToastUtil.showLong(activity, rb.getInfo().toString());
	}
}
