/*
 * Tapping an emoji in the face panel appends it to the post input through appendEmoji, with the
 * face's resource id and name.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.bean.FaceBean;
import com.cybedor.diver.view.FaceClickListener;

class PostImageSelectListener implements FaceClickListener {

	PostImageSelectListener(final DetailsBarPostActivity activity) {
		this.activity = activity;
	}

	final DetailsBarPostActivity activity;

	@Override
	public void onFaceClick(final FaceBean bean) {
		activity.appendEmoji(bean.getResId(), bean.getName());
	}
}
