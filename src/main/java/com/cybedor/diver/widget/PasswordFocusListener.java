package com.cybedor.diver.widget;

import android.view.View;
import android.widget.EditText;

/**
 * Boxes fill in order: a box that gains the focus hands it on to the first empty box.
 */
class PasswordFocusListener implements View.OnFocusChangeListener {
	final SecurityPasswordEditText editText;

	PasswordFocusListener(SecurityPasswordEditText editText) {
		this.editText = editText;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			return;
		}
		EditText target = editText.firstEmptyBox();
		if (target != null && target != v) {
			target.requestFocus();
		}
	}
}
