/*
 * Fetches a class's members through a request task and swaps them into the details screen's member
 * list.
 */
package com.cybedor.diver.coursemanage;

import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.bean.ClassMember;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/** Loads the members signed up for a class into the member list, replacing what it showed. */
class MemberLoadTask extends BaseRequestTask {
	final ClassManageDetailsActivity activity;
	private final String classId;

	MemberLoadTask(ClassManageDetailsActivity activity, String classId) {
		this.activity = activity;
		this.classId = classId;
	}

	@Override
	public ResponseBean compute() {
		return CourseApi.findClassMembers(classId);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(ResponseBean result) {
		// Clearing then adding keeps the list object the adapter holds; a failed load leaves the
		// earlier members shown.
		activity.members.clear();
		activity.members.addAll((ArrayList<ClassMember>) result.getObject());
		activity.memberAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(ResponseBean result) {
		// Only the server's message is shown; nothing is retried.
		ToastUtil.show(activity, result.getInfo());
	}
}
