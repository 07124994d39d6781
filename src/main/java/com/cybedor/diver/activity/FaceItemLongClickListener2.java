package com.cybedor.diver.activity;

import android.view.View;
import com.cybedor.diver.bean.FaceBean;
import com.cybedor.diver.view.FaceLongClickListener;

/** A long-pressed emoji goes into the comment box as a tap would put it. */
class FaceItemLongClickListener2 implements FaceLongClickListener {
	final DiverBlogsDetailsActivity activity;

	FaceItemLongClickListener2(DiverBlogsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFaceLongClick(FaceBean bean) {
		activity.insertEmojiSpan(bean.getResId(), bean.getName());
	}
}
