package com.cybedor.diver.activity;

import com.cybedor.diver.bean.FaceBean;
import com.cybedor.diver.view.FaceLongClickListener;

/** A long-pressed emoji goes into the comment box as a tap would put it. */
class EmojiItemLongClickListener implements FaceLongClickListener {
	final DiverPlayerDetailsActivity activity;

	EmojiItemLongClickListener(DiverPlayerDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFaceLongClick(FaceBean bean) {
		activity.appendEmoji(bean.getResId(), bean.getName());
	}
}
