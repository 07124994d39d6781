/*
 * Builds a plain list in code and fetches the sign-ups through a request task when the view is
 * created. A tapped class is handed to the details screen under request 87. Only that request
 * answered with OK triggers the fetch again.
 */
package com.cybedor.diver.coursemanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ClassListAdapter;
import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.bean.CourseClass;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * Page of course management: the enrollment page, the classes the user signed up for; a tapped
 * class opens its details from enrollment, and the list loads again when they answer OK.
 */
public class CourseFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * The adapter holds this same list, so each load clears and refills it in place rather than
	 * replacing it.
	 */
	final ArrayList<CourseClass> classes = new ArrayList<CourseClass>();
	ClassListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		adapter = new ClassListAdapter(getActivity(), classes);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		loadSignUps();
		return listView;
	}

	final void loadSignUps() {
		TaskExecutor.execute(new BaseRequestTask() {
			@Override
			public ResponseBean compute() {
				// Asks for page "1" with size "100", so at most the first hundred sign-ups show;
				// no later page is requested.
				return CourseApi.findSignUps(TApplication.getUserInfo().getUserNo(), "1", "100");
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(ResponseBean result) {
				classes.clear();
				classes.addAll((ArrayList<CourseClass>) result.getObject());
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(ResponseBean result) {
				// The fragment may already be detached when the answer arrives, and the toast
				// needs a context.
				if (getActivity() != null) {
					ToastUtil.show(getActivity(), result.getInfo());
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), ClassManageDetailsActivity.class);
		// position indexes classes directly, since this list view has no header rows.
		intent.putExtra(getString(R.string.param_course), classes.get(position));
		intent.putExtra(getString(R.string.param_sign_up), true);
		// 87 must match the check in onActivityResult, or the list will not reload.
		startActivityForResult(intent, 87);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 87 && resultCode == Activity.RESULT_OK) {
			loadSignUps();
		}
		// super runs for every result, after any reload, so default handling still sees the other
		// codes.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
