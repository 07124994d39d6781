/*
 * Backspace handling for the six password boxes: a delete press asks the SecurityPasswordEditText
 * for its last filled box, empties it, focuses it and consumes the event.
 */
package com.cybedor.diver.widget;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Backspace clears the last filled box and moves the focus there.
 */
class PasswordKeyListener implements View.OnKeyListener {
	final SecurityPasswordEditText editText;

	PasswordKeyListener(SecurityPasswordEditText editText) {
		this.editText = editText;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the press counts, so one tap clears one box; releases, other keys and presses with
		// every box empty fall through.
		if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		EditText last = editText.lastFilledBox();
		if (last == null) {
			return false;
		}
		last.setText("");
		last.requestFocus();
		return true;
	}
}
