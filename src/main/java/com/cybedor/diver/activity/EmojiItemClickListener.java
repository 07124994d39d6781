/*
 * Forwards a tapped face's drawable resource id and name to the activity's appendEmoji.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.bean.FaceBean;
import com.cybedor.diver.view.FaceClickListener;

/** A tapped emoji goes into the comment box. */
class EmojiItemClickListener implements FaceClickListener {
	final DiverPlayerDetailsActivity activity;

	EmojiItemClickListener(DiverPlayerDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFaceClick(FaceBean bean) {
		// The long-press listener makes the same call, so both gestures insert the emoji alike.
		activity.appendEmoji(bean.getResId(), bean.getName());
	}
}
