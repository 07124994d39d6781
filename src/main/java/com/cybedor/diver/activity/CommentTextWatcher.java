/*
 * Watches the comment text and sets the title bar's right button on each change.
 */
package com.cybedor.diver.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Send is enabled only while the comment holds more than blanks.
 */
class CommentTextWatcher implements TextWatcher {

	final CommentActivity activity;

	CommentTextWatcher(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Because of the trim, "   " keeps the button disabled, while " a " enables it.
		activity.titleView.setRightBtnEnable(s.toString().trim().length() > 0);
	}
}
