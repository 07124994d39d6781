/*
 * Fills a plain list with one player's video titles of one kind, both read from the fragment's
 * arguments, through a background request for the first page of twenty. When the fragment becomes
 * visible to the user, it reports its kind to the listener as the selected page index.
 */
package com.cybedor.diver.fragment.coach;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.api.CompetitionApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.ActivityListener;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * A tab of a player's page: the player's videos of one kind (extra_type) listed by title, for the
 * player named by extra_user_id. Shown, it tells the page its kind as the page index.
 */
public class CoachVideoFragment extends Fragment {
	ActivityListener activityListener;
	/**
	 * The adapter's backing list; it is cleared and refilled in place, so the adapter keeps the
	 * same reference.
	 */
	final ArrayList<String> titles = new ArrayList<String>();
	ArrayAdapter<String> adapter;

	public void setActivityListener(ActivityListener activityListener) {
		this.activityListener = activityListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles);
		list.setAdapter(adapter);
		final String playerId = getArguments().getString(getString(R.string.extra_user_id));
		// The kind is stored as an int argument and sent to the API as its decimal string, so 2
		// becomes "2".
		final String type = String.valueOf(getArguments().getInt(getString(R.string.extra_type)));
		TaskExecutor.execute(new BaseRequestTask() {
			@Override
			public ResponseBean compute() {
				return CompetitionApi.findPlayerVideos(playerId, type, 1, "20");
			}

			@Override
			@SuppressWarnings("unchecked")
			public void onSuccess(ResponseBean result) {
				titles.clear();
				titles.addAll((ArrayList<String>) result.getObject());
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(ResponseBean result) {
				// The request can finish after the fragment has left its activity; no toast is
				// shown then.
				if (getActivity() != null) {
					ToastUtil.show(getActivity(), result.getInfo());
				}
			}
		});
		return list;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// isAdded guards getString, which needs an attached fragment, because the hint can arrive
		// before attachment; without a listener nothing is reported.
		if (isVisibleToUser && activityListener != null && isAdded()) {
			activityListener.onPageSelected(getArguments().getInt(getString(R.string.extra_type)));
		}
	}
}
