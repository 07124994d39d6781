/*
 * Looks up the stored friend state for a user id and maps it onto the album's listType: 5 gives 1,
 * 1 gives 2, 2 gives 6 and 4 gives 8.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.db.LocalDataDao;

class LoadUserPostsTask implements Runnable {

	private final String userId;
	private final PersonalAlbumActivity activity;

	LoadUserPostsTask(PersonalAlbumActivity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public void run() {
		String state = new LocalDataDao().getFriendStateByUserId(userId);
		final Bundle bundle = new Bundle();
		bundle.putString(activity.getString(R.string.label_bundle_name), userId);
		// A null or empty state sets no listType.
		if (TextUtils.isEmpty(state)) {
			bundle.putInt(
					activity.getString(R.string.label_bundle_infotype), 1);
		} else if ("5".equals(state)) {
			activity.listType = 1;
		} else if ("1".equals(state)) {
			activity.listType = 2;
		} else if ("2".equals(state)) {
			activity.listType = 6;
		} else if ("3".equals(state)) {
			// state 3 leaves the list type unchanged
		} else if ("4".equals(state)) {
			activity.listType = 8;
		}
	}
}
