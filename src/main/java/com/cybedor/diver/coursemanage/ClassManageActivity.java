/*
 * Lists the classes of one course and lets the user create a class or go back to course
 * management. readArguments takes the course bean and a from-enroll flag from the starting
 * intent's extras, then starts ClassLoadTask for page 1 with 10 items. The same load runs again
 * whenever a child screen returns RESULT_OK. The class list handed to ClassListAdapter is created
 * in initData, and pull-to-refresh goes to ClassRefreshListener, which is given this activity.
 */
package com.cybedor.diver.coursemanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ClassListAdapter;
import com.cybedor.diver.activity.BaseActivity;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.CourseClass;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.IntentUtil;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class ClassManageActivity extends BaseActivity implements View.OnClickListener {

	private TitleView titleView;
	private Button createButton;
	private Button manageButton;
	PullToRefreshListView classListView;
	ClassListAdapter adapter;
	/**
	 * Created once in initData and passed to ClassListAdapter as its data.
	 */
	ArrayList<CourseClass> classes;
	ActivityDetailBean course;
	int pageIndex;
	/**
	 * True when the extras carry param_sign_up; it decides what the manage button does in onClick.
	 */
	private boolean fromEnroll;

	@Override
	protected int getLayoutId() {
		return R.layout.class_manage_activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity#initViews()
	 */
	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.top_view);
		createButton = (Button) findViewById(R.id.bt_create);
		manageButton = (Button) findViewById(R.id.bt_manage);
		classListView = (PullToRefreshListView) findViewById(R.id.class_list);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity#initData()
	 */
	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.class_manage));

		classes = new ArrayList<CourseClass>();
		adapter = new ClassListAdapter(this, classes);
		classListView.getRefreshableView().setAdapter(adapter);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity#bindListeners()
	 */
	@Override
	protected void bindListeners() {
		titleView.showBackButton();
		createButton.setOnClickListener(this);
		manageButton.setOnClickListener(this);
		createButton.setOnClickListener(this);

		classListView
				.setOnRefreshListener(new ClassRefreshListener(this));

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity#readArguments()
	 */
	@Override
	protected void readArguments() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			course = (ActivityDetailBean) bundle.getSerializable(getString(R.string.param_course));
			fromEnroll = bundle.getBoolean(getString(R.string.param_sign_up), false);
			// With no extras, course stays null and nothing loads; otherwise page index 1 of size
			// 10 is requested without a progress indicator.
			loadClasses(course.getCourseId(), 1, "10", false);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so any child returning RESULT_OK reloads page 1 from
		// scratch; the create-class screen started in onClick with code 85 is one such child.
		if (resultCode == RESULT_OK) {
			loadClasses(course.getCourseId(), 1, "10", false);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.bt_create:
			bundle.putSerializable(getString(R.string.param_course), course);
			bundle.putString(getString(R.string.param_source), "ClassManageActivity");
			// Request code 85 brings the create screen's result back to onActivityResult; the
			// source extra carries this screen's class name as a plain string.
			IntentUtil.startForResult(this, CourseCreateClassActivity.class, bundle,
					85);
			break;
		case R.id.bt_manage:
			// Opened from enrollment: start CourseManageActivity with the int 1 under
			// param_course, which that activity reads as its initial tab and answers by selecting
			// its second tab.
			if (fromEnroll) {
				bundle.putInt(getString(R.string.param_course), 1);
				IntentUtil.switchActivity(this, CourseManageActivity.class, bundle);
			} else {
				// Otherwise broadcast the action that CourseManageActivity.onReceive answers by
				// checking its rb_course_join tab, then close this screen.
				Intent ProfileInent = new Intent();
				ProfileInent.setAction("com.cybedor.all.enroll");
				sendBroadcast(ProfileInent);
				finish();
			}
			break;
		}
	}

	/**
	 * The task constructor takes page size before page index. Any exception while building or
	 * submitting the task is printed and swallowed, so the list stays as it was.
	 */
	final void loadClasses(String courseId, int pageIndex, String pageSize,
			boolean showProgressState) {
		try {
			ClassLoadTask task = new ClassLoadTask(this, courseId,
					pageSize, pageIndex, showProgressState);
			TaskExecutor.execute(task);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
