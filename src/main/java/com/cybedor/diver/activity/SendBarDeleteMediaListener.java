/*
 * Discards the attached video. It releases mediaView if present, deletes the file at mediaPath,
 * clears hasMedia and mediaPath, then shows the attach buttons instead of the media preview.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import java.io.File;

class SendBarDeleteMediaListener implements View.OnClickListener {

	final SendBarActivity activity;

	SendBarDeleteMediaListener(SendBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.mediaView != null) {
			activity.mediaView.release();
		}

		// An empty path skips deletion. The flags below are reset whether or not a file existed.
		if (!TextUtils.isEmpty(activity.mediaPath)) {
			File f = new File(activity.mediaPath);
			if (f.exists()) {
				f.delete();
			}

		}
		// With hasMedia false and mediaPath empty, the send listener takes its direct-post branch
		// with no media fields.
		activity.hasMedia = false;
		activity.mediaPath = "";
		activity.attachLayout.setVisibility(View.VISIBLE);
		activity.mediaContainer.setVisibility(View.GONE);
	}
}
