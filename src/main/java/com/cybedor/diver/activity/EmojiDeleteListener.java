package com.cybedor.diver.activity;

import android.view.KeyEvent;
import android.view.View;

/** The emoji panel's delete key removes what stands before the cursor, an emoji as a whole. */
class EmojiDeleteListener implements View.OnClickListener {
	final DiverPlayerDetailsActivity activity;

	EmojiDeleteListener(DiverPlayerDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.commentEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
	}
}
