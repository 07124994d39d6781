package com.cybedor.diver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

/**
 * The album owner's settings button opens the cover screen with the current cover, or the default
 * one when none is set.
 */
class SettingsListener implements View.OnClickListener {

	final PersonalAlbumActivity activity;

	SettingsListener(PersonalAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle arguments = new Bundle();
		String cover = TApplication.currentUser.getAlbumCover();
		arguments.putString(activity.getString(R.string.small_pic),
				TextUtils.isEmpty(cover) ? AlbumCoverActivity.defaultCoverPath : cover);
		ActivityNavigator.startActivityWithExtras(activity, AlbumCoverActivity.class, arguments);
	}
}
