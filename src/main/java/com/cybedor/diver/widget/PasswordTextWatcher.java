package com.cybedor.diver.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A digit typed into a box moves the focus to the next empty box; once all six are filled the
 * number is stored and handed to the OnEditTextListener.
 */
class PasswordTextWatcher implements TextWatcher {
	final SecurityPasswordEditText editText;

	PasswordTextWatcher(SecurityPasswordEditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 0) {
			return;
		}
		EditText next = editText.firstEmptyBox();
		if (next != null) {
			next.requestFocus();
			return;
		}
		String number = editText.getEditNumber();
		editText.setInputnumber(number);
		if (editText.onEditTextListener != null) {
			editText.onEditTextListener.onInputComplete(number);
		}
	}
}
