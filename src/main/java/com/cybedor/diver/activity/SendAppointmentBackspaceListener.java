/*
 * Deletes text before the cursor of the appointment screen's content input on each backspace
 * click. If the 11 characters ending at the cursor pass InputValidator.isFaceCode, all 11 go at
 * once; otherwise only one character goes.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.InputValidator;

class SendAppointmentBackspaceListener implements View.OnClickListener {

	final SendAppointmentActivity activity;

	SendAppointmentBackspaceListener(SendAppointmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The selection start serves as the cursor. At 0 there is nothing before it, so nothing is
		// deleted.
		int count = activity.contentInput.getSelectionStart();

		if (count >= 1) {
			// Example: with the cursor at 15, characters 4 to 14 are tested; if they are not a
			// face code, only the character at 14 is removed.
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
