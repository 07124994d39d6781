/*
 * Opens MemberInfoActivity with info type 2 through a clear-task start. When the album holds
 * posts, it also passes a user name looked up from the first post's title.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.util.ActivityNavigator;

class AvatarClickListener implements View.OnClickListener {

	final PersonalAlbumActivity activity;

	AvatarClickListener(PersonalAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final Bundle bundle = new Bundle();
		bundle.putInt(
				activity.getString(R.string.label_bundle_infotype),
				2);
		// With no posts loaded, the name extra is left out. The title of post 0 is the key passed
		// to LocalDataDao.findUserName.
		if (activity.posts.size() > 0) {
			bundle.putString(
					activity.getString(R.string.label_bundle_name),
					new LocalDataDao().findUserName(activity.posts.get(0).getTitle()));
		}
		ActivityNavigator.startActivityClearTaskWithExtras(activity,
				MemberInfoActivity.class, bundle);
	}
}
