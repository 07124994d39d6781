/*
 * Shows a searchable list of courses, loaded in pages by LoadCourseTask through TaskExecutor.
 * initData puts initialKeyword into the search box when it is set, moves the cursor to its end,
 * and requests page pageNo with a page size of "10" and no filters. A result for request 86
 * carries a course and its row position. When its state differs from the row's, the row's state
 * and count are updated and the adapter is refreshed.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.CourseListAdapter;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

public class SelectCourseActivity extends BaseActivity {
	TitleView titleView;
	EditText searchInput;

	ListView listView;
	protected LinearLayout contentLayout;

	/**
	 * When this is null or empty, the search box is left blank.
	 */
	String initialKeyword;

	int pageNo = 1;

	ArrayList<ActivityDetailBean> courses;

	public CourseListAdapter adapter;
	
	/**
	 * Parameters are reordered for the task constructor: pageNo and pageSize come before userNo,
	 * and isTeacher goes last.
	 */
	final void loadCourses(String city, String district, String state, String type, String userNo, int pageNo, String pageSize, boolean isTeacher, String name, String province, String area) {
		TaskExecutor.execute(new LoadCourseTask(this, city, district, state, type, pageNo, pageSize, userNo, name, province, area, isTeacher));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_select_course;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		listView = (ListView) findViewById(R.id.listview);
		searchInput = (EditText) findViewById(R.id.search_input);
		contentLayout = (LinearLayout) findViewById(R.id.empty_view);
	}

	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.title_select_coures));

		courses = new ArrayList<ActivityDetailBean>();
		adapter = new CourseListAdapter(this, courses);
		listView.setAdapter(adapter);

		if (!TextUtils.isEmpty(initialKeyword)) {
			searchInput.setText(initialKeyword);

			if (!TextUtils.isEmpty(searchInput.getText().toString())) {
				searchInput.setSelection(searchInput.getText().toString()
						.length());
			}
		}

		// Only the page number and the size "10" are set here; the other filters are null or
		// empty, and isTeacher is false.
		loadCourses(null, null, null, null, null, pageNo, "10", false, "", "", "");
	}

	@Override
	protected void initListeners() {
		titleView.showBackButton();
		
		titleView.setRightText(getString(R.string.label_search), new CourseSearchClickListener(this));
		
		listView.setOnItemClickListener(new CourseItemClickListener(this));
		
		listView.setOnTouchListener(new CourseListTouchListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 86 && resultCode == RESULT_OK && data != null){
			Bundle bundle = data.getExtras();
			
			// Under the names the course details screen returns them with.
			ActivityDetailBean activityDetailBean = (ActivityDetailBean) bundle.getSerializable(getString(R.string.extra_bean));
			// position must be a valid index into courses, or the get calls below throw.
			int position = bundle.getInt(getString(R.string.extra_position));
			
			// Only a changed state is applied: a returned state of 0 lowers the count by one, and
			// a state of 1 raises it by one. Example: a row with count 5 and state 1 that gets
			// state 0 back ends with count 4 and state 0. If the count is already 0, the row is
			// left as it is, state included. Other state values change nothing, but the adapter is
			// still notified.
			if(courses.get(position).getState() != activityDetailBean.getState()){
				if(activityDetailBean.getState() == 0){
					if(courses.get(position).getCount() != 0){
						courses.get(position).setCount(courses.get(position).getCount() - 1);
						courses.get(position).setState(activityDetailBean.getState());
					}
				}else if(activityDetailBean.getState() == 1){
					courses.get(position).setCount(courses.get(position).getCount() + 1);
					courses.get(position).setState(activityDetailBean.getState());
				}
				
				adapter.notifyDataSetChanged();
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
}
