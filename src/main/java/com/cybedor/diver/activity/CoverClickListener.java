/*
 * Tapping the album cover opens UserInfoActivity through ActivityNavigator's clear-task start,
 * with no extras.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

class CoverClickListener implements View.OnClickListener {

	private final PersonalAlbumActivity activity;

	CoverClickListener(PersonalAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.startActivityClearTask(activity,
					UserInfoActivity.class);
	}
}
