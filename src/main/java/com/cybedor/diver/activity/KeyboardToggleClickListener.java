/*
 * Face button on the post screen that switches between the emoji panel and the soft keyboard.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cybedor.diver.R;

class KeyboardToggleClickListener implements View.OnClickListener {

	KeyboardToggleClickListener(final DetailsBarPostActivity activity) {
		this.activity = activity;
	}

	final DetailsBarPostActivity activity;

	/**
	 * 表情按钮
	 */
	@Override
	public void onClick(final View view) {
		// If the panel is showing, it and the photo strip are hidden, the photo button icon is
		// reset and the keyboard is requested for the input. Otherwise the keyboard is hidden
		// first, then the panel is shown and the button switches to its add icon.
		if (activity.faceView.isShown()) {
			activity.faceView.setVisibility(View.GONE);
			activity.photosView.setVisibility(View.GONE);
			activity.photoButton
					.setImageResource(R.drawable.chatting_pic_btn_selector);
			final InputMethodManager inputMethodManager = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.showSoftInput(activity.inputEditText, 0);
		} else {
			activity.titleView.setSoftInputVisible(false);
			activity.faceView.setVisibility(View.VISIBLE);
			activity.photosView.setVisibility(View.GONE);
			activity.photoButton
					.setImageResource(R.drawable.chatting_add_btn_selector);
		}
	}
}
