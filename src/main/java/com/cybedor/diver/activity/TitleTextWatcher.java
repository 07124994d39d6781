/*
 * Watches the post's title field and, after each edit that leaves any text, turns the send
 * screen's button on and colors it red. The two earlier callbacks are left empty.
 */
package com.cybedor.diver.activity;

import android.text.Editable;
import android.text.TextWatcher;
import com.cybedor.diver.R;

/** A title typed makes the send button ready. */
class TitleTextWatcher implements TextWatcher {
	final SendDiverBlogActivity activity;

	TitleTextWatcher(SendDiverBlogActivity activity) {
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
		// Any text of length one or more counts. A single typed letter is enough.
		if (s.length() > 0) {
			activity.sendButton.setEnabled(true);
			activity.sendButton.setTextColor(activity.getResources().getColor(R.color.red));
		}
	}
}
