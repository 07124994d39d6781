package com.cybedor.diver.activity;

import com.cybedor.diver.bean.FaceBean;
import com.cybedor.diver.view.FaceLongClickListener;

/** A long-pressed face goes into the photo post's text as a tap does. */
class FaceItemLongClickListener implements FaceLongClickListener {

	final SendBarPhotoActivity activity;

	FaceItemLongClickListener(SendBarPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFaceLongClick(FaceBean bean) {
		activity.addEmojiSpan(bean.getResId(), bean.getName());
	}
}
