/*
 * Opens a tapped album post. A post without images goes to PostsDetailsActivity through a
 * one-entry albumDetails list, and a post with images goes to the activity's openBrowser.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.AlbumDetailsBean;
import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

class PostItemClickListener implements AdapterView.OnItemClickListener {

	private final PersonalAlbumActivity activity;

	PostItemClickListener(PersonalAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is skipped and the posts are offset by one. For example, position 3 opens
		// posts.get(2), and positions past the end are ignored.
		if (position == 0)
			return;
		if (activity.posts.size() > 0
				&& position - 1 < activity.posts.size()) {
			final PostBean post = activity.posts.get(position - 1);
			if (TextUtils.isEmpty(post.getImages())) {
				// The global albumDetails list is cleared to hold only this post, so location 0 in
				// the extras points at it. Empty strings fill the image fields because the post
				// has none.
				TApplication.albumDetails.clear();
				AlbumDetailsBean details = new AlbumDetailsBean();
				details.setBean(post);
				details.setImgPath("");
				details.setDate("");
				details.setPosition("");
				details.setThumPath("");
				TApplication.albumDetails.add(details);
				Bundle extras = new Bundle();
				extras.putInt(
						activity.getString(R.string.label_bundle_location),
						0);
				ActivityNavigator.startActivityForResultWithExtras(activity,
						PostsDetailsActivity.class, extras, 27);
			} else {
				activity.openBrowser(position - 1);
			}
		}
	}
}
