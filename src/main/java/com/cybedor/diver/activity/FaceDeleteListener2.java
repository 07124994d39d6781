package com.cybedor.diver.activity;

import android.view.KeyEvent;
import android.view.View;

/** The emoji panel's delete key removes what stands before the cursor, an emoji as a whole. */
class FaceDeleteListener2 implements View.OnClickListener {
	final DiverBlogsDetailsActivity activity;

	FaceDeleteListener2(DiverBlogsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.commentInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
	}
}
