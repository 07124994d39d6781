package com.cybedor.diver.coursemanage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.bean.CourseClass;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.IntentUtil;
import com.cybedor.diver.util.ToastUtil;

/**
 * Sends the new class. Once it is made the form closes with OK, so the class list that opened it
 * reloads; opened from elsewhere (the course's success screen), the course's class list opens.
 */
class CreateClassTask extends BaseRequestTask {
	final CourseCreateClassActivity activity;
	private final CourseClass classData;

	CreateClassTask(Context context, CourseCreateClassActivity activity, String message, boolean cancelable,
			CourseClass classData) {
		super(context, message, cancelable);
		this.activity = activity;
		this.classData = classData;
	}

	@Override
	public ResponseBean compute() {
		return CourseApi.addClass(classData);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		if (!"ClassManageActivity".equals(activity.from) && activity.course != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable(activity.getString(R.string.param_course), activity.course);
			bundle.putBoolean(activity.getString(R.string.param_sign_up), activity.fromEnroll);
			IntentUtil.startActivity(activity, ClassManageActivity.class, bundle);
		}
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
