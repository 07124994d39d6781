/*
 * Clears the blog cover: it empties the URL, blanks the image, hides the delete button and shows
 * the hint again.
 */
package com.cybedor.diver.activity;

import android.view.View;

/** The cover's delete button takes the cover off. */
class CoverDeleteListener implements View.OnClickListener {
	final SendDiverBlogActivity activity;

	CoverDeleteListener(SendDiverBlogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.coverUrl = "";
		activity.coverImage.setImageBitmap(null);
		// Hiding delete and showing the hint return the area to its look with no cover.
		activity.coverDeleteView.setVisibility(View.GONE);
		activity.coverHint.setVisibility(View.VISIBLE);
	}
}
