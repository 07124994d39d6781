/*
 * Long-pressing an emoji in the face panel appends it to the post input, exactly as a plain tap
 * does, using the face's resource id and name.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.bean.FaceBean;
import com.cybedor.diver.view.FaceLongClickListener;

class PostAttachmentSelectListener implements FaceLongClickListener {

	PostAttachmentSelectListener(final DetailsBarPostActivity activity) {
		this.activity = activity;
	}

	final DetailsBarPostActivity activity;

	@Override
	public void onFaceLongClick(final FaceBean bean) {
		activity.appendEmoji(bean.getResId(), bean.getName());
	}
}
