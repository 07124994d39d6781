/*
 * Face-pane click listener that inserts the tapped face's image resource and name into the input
 * through activity.insertFaceImage.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.bean.FaceBean;
import com.cybedor.diver.view.FaceClickListener;

class PostsCommentItemListener implements FaceClickListener {

	final PostsDetailsActivity activity;

	PostsCommentItemListener(PostsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFaceClick(FaceBean item) {
		activity.insertFaceImage(item.getResId(), item.getName());
	}
}
