/*
 * Lists the courses the user has collected, loading pages through CollectCourseListTask into the
 * courses list behind courseAdapter. Pull-to-refresh and item clicks go through listeners bound to
 * this activity, and onActivityResult keeps the list in step with changes made in a course's
 * detail screen.
 */
package com.cybedor.diver.activity;

import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.CourseListAdapter;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class CollectDiveCourseActivity extends BaseActivity {
	private TitleView titleView = null;
	PullToRefreshListView listView = null;
	ArrayList<ActivityDetailBean> courses = null;
	CourseListAdapter courseAdapter;
	
	int page = 1;
	/**
	 * Set from the bundle_fromExtras extra in initExtras before super.initExtras runs.
	 */
	Boolean fromExtras = false;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_dive_video;
	}

	/**
	 * The first visible row is captured before the request and handed to the task along with a
	 * loading message, so the task can return the list to where it was.
	 */
	public void fetchDiveCourses(String token, int currentPage, String currentPageNum){
		int firstVisiblePosition = listView.getRefreshableView().getFirstVisiblePosition();
		TaskExecutor.execute(new CollectCourseListTask(this, CollectDiveCourseActivity.this, getString(R.string.message_loading), true, currentPage, currentPageNum, firstVisiblePosition));
	}
	

	@Override
	protected void initViews() {
		titleView = (TitleView)findViewById(R.id.titleView);
		listView = (PullToRefreshListView)findViewById(R.id.activity_listView);
	}

	@Override
	protected void initData() {
		titleView.setTitle(R.string.collect_dive_course_title);
		
		courses = new ArrayList<ActivityDetailBean>();
		courseAdapter = new CourseListAdapter(CollectDiveCourseActivity.this, courses);
		listView.getRefreshableView().setAdapter(courseAdapter);
		
		// The first load requests page 1 with 10 items.
		fetchDiveCourses("", 1, "10");
	}

	@Override
	protected void initListeners() {
		titleView.setDefaultBackButton();
		listView.setOnRefreshListener(new CollectCourseRefreshListener(this));
		
		listView.getRefreshableView().setOnItemClickListener(new CollectCourseItemClickListener(this));

	}


	@Override
	protected void initExtras() {
		if (getIntent().getExtras() != null) {
			fromExtras = getIntent().getExtras().getBoolean(getString(R.string.bundle_fromExtras));
		}
		super.initExtras();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 86 must match the request code used when the course detail was opened; the details return
		// the course and its row under extra_bean and extra_position. Missing extras throw and are
		// caught.
		if (requestCode == 86 && data != null) {
			try {
				int position = data.getExtras().getInt(getString(R.string.extra_position));
				ActivityDetailBean activityDetail = (ActivityDetailBean)data.getExtras().getSerializable(getString(R.string.extra_bean));
				if (activityDetail != null) {
					// A course no longer collected (favorite 0) drops from this list. Otherwise it
					// replaces the entry at that position.
					if (activityDetail.getFavorite() == 0) {
						courses.remove(position);
					}else {
						courses.remove(position);
						courses.add(position, activityDetail);
					}
				}
				// The adapter is refreshed even when no course came back, and each change above
				// shifts the positions of later rows.
				courseAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
