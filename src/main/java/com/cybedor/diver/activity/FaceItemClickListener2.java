/*
 * Hands a tapped emoji's drawable resource id and name to the blog details activity, whose
 * insertEmojiSpan puts it into the comment input.
 */
package com.cybedor.diver.activity;

import android.view.View;
import com.cybedor.diver.bean.FaceBean;
import com.cybedor.diver.view.FaceClickListener;

/** A tapped emoji goes into the comment box. */
class FaceItemClickListener2 implements FaceClickListener {
	final DiverBlogsDetailsActivity activity;

	FaceItemClickListener2(DiverBlogsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFaceClick(FaceBean bean) {
		activity.insertEmojiSpan(bean.getResId(), bean.getName());
	}
}
