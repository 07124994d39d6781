/*
 * Shown after a course is released. It offers two next steps for that course: creating a class or
 * opening its details. readArguments keeps the course bean and the enrollment flag from the
 * extras, and onClick forwards both to the chosen screen.
 */
package com.cybedor.diver.coursemanage;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.DiverCourseDetailActivity;
import com.cybedor.diver.activity.BaseActivity;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.util.IntentUtil;
import com.cybedor.diver.view.TitleView;

public class CourseRelSuccessActivity extends BaseActivity implements View.OnClickListener{

	private TitleView titleView;
	private Button createClassButton,detailButton;
	private ActivityDetailBean course;
	private boolean fromEnroll;

	@Override
	protected int getLayoutId() {
		return R.layout.course_rel_success_activity;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.top_view);
		createClassButton = (Button) findViewById(R.id.bt_create_class);
		detailButton = (Button) findViewById(R.id.bt_details);
	}

	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.title_class_success));
	}

	@Override
	protected void bindListeners() {
		titleView.showBackButton();
		createClassButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);
	}

	@Override
	protected void readArguments() {
		Bundle bundle = getIntent().getExtras();
		if (bundle !=null) {
			course = (ActivityDetailBean) bundle.getSerializable(getString(R.string.param_course));
			// getBoolean without a default gives false when the flag is absent.
			fromEnroll = bundle.getBoolean(getString(R.string.param_sign_up));
		}
		super.readArguments();
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.bt_create_class:
			// These keys match what CourseCreateClassActivity.readArguments reads: the course
			// under param_course and the flag under param_sign_up.
			bundle.putSerializable(getString(R.string.param_course), course);
			bundle.putBoolean(getString(R.string.param_sign_up), fromEnroll);
			IntentUtil.switchActivity(this, CourseCreateClassActivity.class, bundle);
			break;
		case R.id.bt_details:
			// The course details read the course and its id under extra_bean and extra_activity_id.
			bundle.putSerializable(getString(R.string.extra_bean), course);
			bundle.putString(getString(R.string.extra_activity_id), course.getCourseId());
			// Here the enrollment flag travels under param_flag instead of param_sign_up.
			bundle.putBoolean(getString(R.string.param_flag), fromEnroll);
			IntentUtil.switchActivity(this, DiverCourseDetailActivity.class, bundle);
			break;
		}
	}
	
}
