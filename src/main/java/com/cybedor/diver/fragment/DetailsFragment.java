package com.cybedor.diver.fragment;

import android.app.Activity;

import org.json.JSONObject;

/**
 * A tab of the blog's page: who liked it, newest first, by nickname.
 */
public class DetailsFragment extends CommentsFragment {

	public DetailsFragment() {
	}

	public DetailsFragment(int index, String blogId, Activity activity) {
		super(index, blogId, activity);
	}

	@Override
	String kind() {
		return "praise";
	}

	@Override
	String line(JSONObject row) {
		return row.optString("c_user_nick");
	}
}
