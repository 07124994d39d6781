/*
 * Shows a paged, pull-to-refresh list of destinations for one course. readArguments takes the
 * course id from a string extra under param_class_code, so it must run before initData. initData
 * resets the list, binds DestinationAdapter and loads page 1 with 10 entries through
 * DestinationLoadTask. Pull gestures go to DestinationRefreshListener, which is given this
 * activity.
 */
package com.cybedor.diver.coursemanage;


import com.cybedor.diver.R;
import com.cybedor.diver.adapter.DestinationAdapter;
import com.cybedor.diver.activity.BaseActivity;
import com.cybedor.diver.bean.Destination;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 文件名：CourseDestinationActivity.java<br>
 * 模块名：目的地列表页面<br>
 * 
 */
public class CourseDestinationActivity extends BaseActivity {

	// 视图
	private TitleView titleView;
	PullToRefreshListView listView;

	// 列表适配器
	DestinationAdapter adapter;

	// 列表数据集合
	ArrayList<Destination> destinations = new ArrayList<Destination>();

	String courseId;

	/**
	 * Page index last requested; initData resets it to 1.
	 */
	int page;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity#getLayoutId()
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.course_destination_activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity#initViews()
	 */
	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.top_view);
		listView = (PullToRefreshListView) findViewById(R.id.lv_list);
	}

	/**
	 * Builds and submits the task with page size before page number. Unlike the class list's
	 * loader, it does not catch failures here.
	 */
	final void loadDestinations(String courseId, int page, String pageSize,
			boolean close) {
		DestinationLoadTask task = new DestinationLoadTask(this, courseId,
				pageSize, page, close);
		TaskExecutor.execute(task);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity#initData()
	 */
	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.destination));
		destinations = new ArrayList<Destination>();
		adapter = new DestinationAdapter(this, destinations);
		listView.getRefreshableView().setAdapter(adapter);
		page = 1;
		loadDestinations(courseId, page, "10", false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity#bindListeners()
	 */
	@Override
	protected void bindListeners() {
		titleView.showBackButton();
		listView.setOnRefreshListener(new DestinationRefreshListener(this));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cybedor.diver.activity.BaseActivity#readArguments()
	 */
	@Override
	protected void readArguments() {
		// 获取课程id
		courseId = getIntent().getStringExtra(getString(R.string.param_class_code));
		// A missing extra leaves courseId null, and that null is passed to the first load.
		super.readArguments();
	}

}
