package com.cybedor.diver.activity;

import android.view.View;
import android.widget.ImageView;

/** A photo of the blog opens in the image browser at its place (its row index is the tag). */
class CommentImageClickListener implements View.OnClickListener {
	final DiverBlogsDetailsActivity activity;
	final ImageView imageView;

	CommentImageClickListener(DiverBlogsDetailsActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		activity.openImageBrowser((Integer) imageView.getTag(), activity.items);
	}
}
