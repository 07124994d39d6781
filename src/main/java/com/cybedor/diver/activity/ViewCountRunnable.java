/*
 * Records one visit for the given post through QuestionService.addVisit. Nothing is sent when the
 * post is null or its question id is empty.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;

import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.QuestionBean;

class ViewCountRunnable implements Runnable {

	ViewCountRunnable(
			final DetailsBarPostActivity activity,
			final QuestionBean post) {
		this.activity = activity;
		postInfo = post;
	}

	final DetailsBarPostActivity activity;
	private final QuestionBean postInfo;

	@Override
	public void run() {
		if ((postInfo != null)
				&& !TextUtils.isEmpty(postInfo.getQuestionId())) {
			final QuestionService service = new QuestionService();
			service.addVisit(postInfo.getQuestionId());
		}
	}
}
