package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;

/** Publishes the photo post: empty text gets its message; otherwise the post, its place and the uploaded photos go out. */
class SendClickListener implements View.OnClickListener {

	final SendBarPhotoActivity activity;

	SendClickListener(SendBarPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = activity.contentEdit.getText().toString().trim();
		if (content.length() == 0) {
			ToastUtil.show(activity, activity.getString(R.string.content_not_be_empty));
			return;
		}
		String latitude = String.valueOf(activity.latitude);
		String longitude = String.valueOf(activity.longitude);
		activity.buildPostInfo(content, activity.uploadedIds, activity.locationName, latitude, longitude, "0");
		activity.submitPost(content, activity.uploadedIds, activity.locationName, "0", latitude, longitude,
				activity.uploadedIds, activity.sign);
	}
}
