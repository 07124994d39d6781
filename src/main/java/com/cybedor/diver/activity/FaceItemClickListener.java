package com.cybedor.diver.activity;

import com.cybedor.diver.bean.FaceBean;
import com.cybedor.diver.view.FaceClickListener;

/** A tapped face goes into the photo post's text. */
class FaceItemClickListener implements FaceClickListener {

	final SendBarPhotoActivity activity;

	FaceItemClickListener(SendBarPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFaceClick(FaceBean bean) {
		activity.addEmojiSpan(bean.getResId(), bean.getName());
	}
}
