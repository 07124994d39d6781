/*
 * Backspace button for the post input: deletes the character before the cursor, or a whole
 * 11-character face token when the text just before the cursor is one.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.InputValidator;

class BackspaceClickListener implements View.OnClickListener {

	BackspaceClickListener(final DetailsBarPostActivity activity) {
		this.activity = activity;
	}

	final DetailsBarPostActivity activity;

	@Override
	public void onClick(final View view) {
		final int index = activity.inputEditText.getSelectionStart();
		// 不去空格，保证下标与输入框内容一致
		final String inputText = activity.inputEditText.getText().toString();
		if (index >= 1) {
			// Example: with the cursor at 15, characters 4 to 15 are checked, and if they form a
			// face token all eleven are removed at once. With the cursor at 0 nothing is deleted.
			if ((index >= 11)
					&& (InputValidator
							.isFaceText(inputText.substring(index - 11, index)))) {
				activity.inputEditText.getText().delete(index - 11, index);
			} else {
				activity.inputEditText.getText().delete(index - 1, index);
			}
		}
	}
}
