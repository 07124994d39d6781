package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.InputValidator;

/** The face panel's delete key: a face code before the cursor goes whole, else one character. */
class FaceDeleteListener implements View.OnClickListener {

	final SendBarPhotoActivity activity;

	FaceDeleteListener(SendBarPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int count = activity.contentEdit.getSelectionStart();
		if (count >= 1) {
			if (count >= 11) {
				String str = activity.contentEdit.getText().toString().substring(count - 11, count);
				if (InputValidator.isFaceCode(str)) {
					activity.contentEdit.getText().delete(count - 11, count);
					return;
				}
			}
			activity.contentEdit.getText().delete(count - 1, count);
		}
	}
}
