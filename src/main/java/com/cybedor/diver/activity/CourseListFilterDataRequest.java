/*
 * Loads the course categories in the background. On success it rebuilds the two lists behind the
 * level grid: the category objects and the names shown as cells.
 */
package com.cybedor.diver.activity;

import android.widget.GridView;

import com.cybedor.diver.R;
import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.bean.DestinationInfo;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/** Fills the filter's level grid with the course categories. */
class CourseListFilterDataRequest extends BaseRequestTask {
	final DiverCourseActivity activity;

	CourseListFilterDataRequest(DiverCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public ResponseBean compute() {
		return CourseApi.findCategories();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(ResponseBean result) {
		// Both lists are cleared first so a repeated load does not duplicate levels. They are
		// filled together, so index i in one list matches index i in the other.
		activity.levelList.clear();
		activity.levelItems.clear();
		for (DestinationInfo level : (ArrayList<DestinationInfo>) result.getObject()) {
			activity.levelList.add(level);
			activity.levelItems.add(level.getName());
		}
		// The grid's adapter is told that its data changed, so the new names appear.
		GridView levels = (GridView) activity.filterPopup.getContentView().findViewById(R.id.course_filter_level);
		((android.widget.BaseAdapter) levels.getAdapter()).notifyDataSetChanged();
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
