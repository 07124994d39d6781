package com.cybedor.diver.activity;

import android.view.KeyEvent;
import android.view.View;

/** Back in the title goes back as the back key does, handing the blog to the caller. */
class BlogBackClickListener implements View.OnClickListener {
	final DiverBlogsDetailsActivity activity;

	BlogBackClickListener(DiverBlogsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
