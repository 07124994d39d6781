/*
 * Photo button on the post screen. With photos already attached, a hidden strip is shown again,
 * while a visible strip leads to SelectPhotoActivity with request code 29. With no photos, the
 * picker opens directly. In every case the emoji panel and keyboard are hidden and the button icon
 * is reset.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class PhotoPickClickListener2 implements View.OnClickListener {

	PhotoPickClickListener2(final DetailsBarPostActivity activity) {
		this.activity = activity;
	}

	final DetailsBarPostActivity activity;

	@Override
	public void onClick(final View view) {
		if ((activity.photosView.photos != null)
				&& (activity.photosView.photos.size() > 0)) {
			if (activity.photosView.getVisibility() == View.GONE) {
				activity.photosView.setVisibility(View.VISIBLE);
			} else {
				ActivityNavigator.startActivityForResult(activity,
						SelectPhotoActivity.class, 29);
			}
		} else {
			ActivityNavigator.startActivityForResult(activity,
					SelectPhotoActivity.class, 29);
		}
		activity.faceView.setVisibility(View.GONE);
		activity.photoButton.setImageResource(R.drawable.chatting_pic_btn_selector);
		activity.titleView.setSoftInputVisible(false);
	}
}
