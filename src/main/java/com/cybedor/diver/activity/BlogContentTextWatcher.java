package com.cybedor.diver.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** What is typed in a block is kept in its item (the box's tag is the block's index). */
class BlogContentTextWatcher implements TextWatcher {
	final SendDiverBlogActivity activity;
	final EditText input;

	BlogContentTextWatcher(SendDiverBlogActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.blogItems.get((Integer) input.getTag()).setContent(s.toString());
	}
}
