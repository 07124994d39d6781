/*
 * Gives HomeTabFragment a CourseListAdapter and a loader for the owner's courses.
 */
package com.cybedor.diver.fragment.detail;

import android.widget.BaseAdapter;

import com.cybedor.diver.adapter.CourseListAdapter;
import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.ResponseBean;

import java.util.ArrayList;

/** The courses that the page's owner (a coach or a shop) teaches. */
public class CourseFragment extends HomeTabFragment<ActivityDetailBean> {

	public CourseFragment() {
	}

	public CourseFragment(int initPage, int index) {
		super(initPage, index);
	}

	@Override
	protected BaseAdapter createAdapter(ArrayList<ActivityDetailBean> items) {
		return new CourseListAdapter(getActivity(), items);
	}

	@Override
	protected ResponseBean load(String ownerId, int page, String rows) {
		// Only the page, row count and owner id go to findCourses; the other filters are null and
		// the last flag is true. onPageLoaded reads the result as a list of rows.
		return CourseApi.findCourses(null, null, null, null, page, rows, ownerId, null, null, null, true);
	}
}
