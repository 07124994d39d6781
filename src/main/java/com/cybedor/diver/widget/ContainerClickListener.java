package com.cybedor.diver.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * A tap on the boxes focuses the first empty one (the last when all are full) and opens the
 * keyboard.
 */
class ContainerClickListener implements View.OnClickListener {
	final SecurityPasswordEditText editText;

	ContainerClickListener(SecurityPasswordEditText editText) {
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		EditText target = editText.firstEmptyBox();
		if (target == null) {
			target = editText.inputBox6;
		}
		target.requestFocus();
		InputMethodManager im = (InputMethodManager) v.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		im.showSoftInput(target, 0);
	}
}
