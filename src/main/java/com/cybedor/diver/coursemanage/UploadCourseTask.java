/*
 * Sends a course with the photo list the release screen already holds, then switches to the
 * success screen, passing a course in a bundle.
 */
package com.cybedor.diver.coursemanage;

import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.IntentUtil;
import com.cybedor.diver.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the course with its uploaded photos. Once stored, the success screen takes the place of
 * the form with the course as stored (its id included).
 */
class UploadCourseTask extends BaseRequestTask {
	final CourseReleasedActivity activity;
	private final ActivityDetailBean course;

	UploadCourseTask(CourseReleasedActivity activity, ActivityDetailBean course) {
		this.activity = activity;
		this.course = course;
	}

	@Override
	public ResponseBean compute() {
		// coursePhotos must be filled before this runs; the photo upload step fills it and only
		// then posts the course.
		return CourseApi.releaseCourse(course, activity.coursePhotos);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		Bundle bundle = new Bundle();
		try {
			// The server's object is read as text through toString and parsed as JSON into the
			// course as stored.
			bundle.putSerializable(activity.getString(R.string.param_course),
					ActivityDetailBean.fromJson(new JSONObject(result.getObject().toString())));
		} catch (JSONException e) {
			// When that text is not valid JSON the course as sent goes instead, so the success
			// screen always gets a course, though without the server's fields.
			bundle.putSerializable(activity.getString(R.string.param_course), course);
		}
		IntentUtil.switchActivity(activity, CourseRelSuccessActivity.class, bundle);
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
