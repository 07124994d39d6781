/*
 * Runs on the task executor. compute fetches the signed-in member's posts, then onSuccess or
 * onFailure applies the answer to the PostFragment given at construction, writing its posts list
 * and adapter directly.
 */
package com.cybedor.diver.fragment.post;

import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/** The first page of the member's own posts, into the fragment's list. */
class MyPostsLoadTask extends BaseRequestTask {

	final PostFragment fragment;

	MyPostsLoadTask(PostFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public ResponseBean compute() {
		// Asks for page "1" with "10" rows, keyed by the member's id and number; every other
		// argument is passed empty or false.
		return new QuestionService().findQuestions(TApplication.getUserInfo().getUserId(), "1", "10", false, "", "",
				"", "", "", TApplication.getUserInfo().getUserNo());
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(ResponseBean result) {
		// Clearing first makes each load replace the list rather than add to it.
		fragment.posts.clear();
		fragment.posts.addAll((ArrayList<QuestionBean>) result.getObject());
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(ResponseBean result) {
		// The fragment may be detached by the time the answer comes, and the toast needs its
		// activity.
		if (fragment.getActivity() != null) {
			ToastUtil.show(fragment.getActivity(), String.valueOf(result.getInfo()));
		}
	}
}
