/*
 * Lists the user's published activities in one state, which each subclass gives through state().
 * The view sets up the list and its adapter over the activities list. Every onResume asks the
 * server again and, on success, replaces the list's contents and refreshes the adapter. A tapped
 * row sends the bean at that position to the details screen.
 */
package com.cybedor.diver.activitymanage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.CourseListAdapter;
import com.cybedor.diver.api.ActivityApi;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.IntentUtil;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * A page of activity management: the activities the user published in one state, loaded again
 * each time the page shows (so one just published from the add button is there); a tapped one
 * opens its details.
 */
abstract class ActivitiesPageFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Final and only changed in place (cleared, then filled), so the list handed to the adapter
	 * stays the same object throughout.
	 */
	final ArrayList<ActivityDetailBean> activities = new ArrayList<ActivityDetailBean>();
	CourseListAdapter adapter;

	/** The state this page lists: "0" not started, "1" under way, "2" ended. */
	protected abstract String state();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_activity, container, false);
		ListView listView = (ListView) root.findViewById(R.id.lv_list);
		adapter = new CourseListAdapter(getActivity(), activities);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume runs after onCreateView in the fragment lifecycle, so the adapter is already
		// built when the answer arrives.
		TaskExecutor.execute(new BaseRequestTask() {
			@Override
			public ResponseBean compute() {
				// One request per resume, with the fixed arguments "1" and "100"; nothing here
				// asks for more.
				return ActivityApi.findActivities(state(), "1", "100");
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(ResponseBean result) {
				// Clearing first makes each resume replace the rows rather than add a second copy
				// of them.
				activities.clear();
				activities.addAll((ArrayList<ActivityDetailBean>) result.getObject());
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(ResponseBean result) {
				// The answer can arrive after the fragment is detached. Then getActivity() returns
				// null and there is no context for a toast.
				if (getActivity() != null) {
					ToastUtil.show(getActivity(), result.getInfo());
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// Positions match the list's indexes because no header is added to the ListView.
		bundle.putSerializable(getString(R.string.activity_bean), activities.get(position));
		IntentUtil.startActivity(getActivity(), ActivitiesDetailActivity.class, bundle);
	}
}
