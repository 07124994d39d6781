/*
 * A long press opens EditPostsTextActivity for a result under request code 19. It returns false,
 * so Android treats the long press as not consumed.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

class EditPostsListener implements View.OnLongClickListener {

	final PersonalAlbumActivity activity;

	EditPostsListener(PersonalAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		ActivityNavigator.startActivityForResult(activity,
				EditPostsTextActivity.class, 19);
		return false;
	}
}
