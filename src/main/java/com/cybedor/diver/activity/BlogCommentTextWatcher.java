/*
 * The send text is selected only when the comment is non-empty after trimming, so a box holding
 * only spaces or line breaks leaves it unselected.
 */
package com.cybedor.diver.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** The send button shows itself selected while the comment box holds text. */
class BlogCommentTextWatcher implements TextWatcher {
	final DiverBlogsDetailsActivity activity;

	BlogCommentTextWatcher(DiverBlogsDetailsActivity activity) {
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
		activity.sendText.setSelected(s.toString().trim().length() > 0);
	}
}
