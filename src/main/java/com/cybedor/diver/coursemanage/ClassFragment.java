/*
 * A fragment that shows the courses the signed-in user teaches in a ListView built in code. The
 * adapter wraps the fragment's own courses list. Each time the view is created, a background
 * request fetches up to 100 courses; success replaces the list and failure shows the server's
 * message. Tapping a course passes it to ClassManageActivity under the param_course key.
 */
package com.cybedor.diver.coursemanage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.CourseListAdapter;
import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.IntentUtil;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * Page of course management: the classes page, the courses the user teaches; a tapped course
 * opens its classes.
 */
public class ClassFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * The adapter shares this list, so a change shows only after notifyDataSetChanged.
	 */
	final ArrayList<ActivityDetailBean> courses = new ArrayList<ActivityDetailBean>();
	CourseListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		adapter = new CourseListAdapter(getActivity(), courses);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		TaskExecutor.execute(new BaseRequestTask() {
			@Override
			public ResponseBean compute() {
				// Page 1 with size "100" loads at most the first 100 courses for the signed-in
				// user's number.
				return CourseApi.findCourses(null, null, null, null, 1, "100", TApplication.getUserInfo().getUserNo(), null, null,
						null, true);
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(ResponseBean result) {
				// Clear then addAll replaces the whole list. The cast expects the result object to
				// be an ArrayList of ActivityDetailBean.
				courses.clear();
				courses.addAll((ArrayList<ActivityDetailBean>) result.getObject());
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(ResponseBean result) {
				// After the fragment is detached, getActivity is null, so the toast is skipped.
				if (getActivity() != null) {
					ToastUtil.show(getActivity(), result.getInfo());
				}
			}
		});
		return listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// position indexes courses directly, because the list has no header views.
		bundle.putSerializable(getString(R.string.param_course), courses.get(position));
		IntentUtil.startActivity(getActivity(), ClassManageActivity.class, bundle);
	}
}
