/*
 * A static page of the contest's text. It keeps its page index across recreation through the saved
 * state and reports that index to the ActivityListener each time it becomes visible to the user.
 */
package com.cybedor.diver.fragment.scuba;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.ActivityListener;

/** What the contest is about, as the app words it; shown, it tells the page its index. */
public class ScubaInfoFragment extends Fragment {
	int index;
	Activity activity;
	ActivityListener activityListener;

	/**
	 * Used when the system recreates the fragment; index then comes back from the saved state in
	 * onCreate.
	 */
	public ScubaInfoFragment() {
	}

	public ScubaInfoFragment(int index, Activity activity) {
		this.index = index;
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces any activity the constructor was given with the one the fragment is attached
		// to, which onCreateView then uses.
		activity = getActivity();
		if (savedInstanceState != null) {
			index = savedInstanceState.getInt("index", index);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("index", index);
	}

	public void setActivityListener(ActivityListener activityListener) {
		this.activityListener = activityListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView info = new TextView(activity);
		info.setPadding(24, 24, 24, 24);
		info.setText(R.string.scuba_info);
		return info;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// With no listener set, the visibility change goes unreported.
		if (isVisibleToUser && activityListener != null) {
			activityListener.onPageSelected(index);
		}
	}
}
