/*
 * On a backspace click, removes text from SendBarActivity's content input. If
 * InputValidator.isFaceCode accepts the 11 characters ending at the cursor, that whole code goes;
 * otherwise only the single character before the cursor goes.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.InputValidator;

class SendBarBackspaceListener implements View.OnClickListener {

	final SendBarActivity activity;

	SendBarBackspaceListener(SendBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int count = activity.contentInput.getSelectionStart();

		// A cursor at 0 deletes nothing. With fewer than 11 characters before the cursor, the
		// face-code check is skipped and one character goes.
		if (count >= 1) {
			if (count >= 11) {
				String str = activity.contentInput.getText().toString()
						.substring(count - 11, count);
				if (InputValidator.isFaceCode(str)) {
					activity.contentInput.getText().delete(count - 11, count);
					return;
				}
			}
			activity.contentInput.getText().delete(count - 1, count);
		}
	}

}
