/*
 * Fetches one page of the current user's sign-ups through CourseApi in compute, then onSuccess
 * merges the returned list into the ApplyView's adapter and onFailure toasts the response's info
 * text.
 */
package com.cybedor.diver.view.apply;

import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.bean.CourseClass;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/** Loads a page of the user's class sign-ups: page "1" replaces the list, a later page adds to it. */
class ApplyLoadTask extends BaseRequestTask {
	final ApplyView view;
	private final String page;
	private final String rows;
	private final String userNo;

	ApplyLoadTask(ApplyView view, String page, String rows, String message) {
		super(view.activity, message, true);
		this.view = view;
		this.page = page;
		this.rows = rows;
		// The user number is read once here, so the query keeps the user known when the task was
		// built.
		userNo = TApplication.getUserInfo().getUserNo();
	}

	@Override
	public ResponseBean compute() {
		return CourseApi.findSignUps(userNo, page, rows);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(ResponseBean result) {
		// Page is compared as the exact string 1; any other value, even 01, appends instead of
		// replacing.
		if ("1".equals(page)) {
			view.adapter.classes.clear();
		}
		view.adapter.classes.addAll((ArrayList<CourseClass>) result.getObject());
		view.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(view.activity, result.getInfo());
	}
}
