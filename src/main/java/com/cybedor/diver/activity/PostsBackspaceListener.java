/*
 * Backspace button for the comment box: deletes either the face code or the single character just
 * before the cursor.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.InputValidator;

class PostsBackspaceListener implements View.OnClickListener {

	final PostsDetailsActivity activity;
	
	PostsBackspaceListener(PostsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int index = activity.inputEdit.getSelectionStart();
		String all = activity.inputEdit.getText().toString();
		// At position 0 there is nothing before the cursor to delete.
		if (index < 1)
			return;
		// a face code is 11 characters long and is deleted as a whole
		if (index >= 11) {
			// For example, after "hi" plus an 11-character face code, cursor 13 checks the
			// substring from 2 to 13; if that is not a face code, only the character at index 12
			// is removed.
			String faceCode = all.substring(index - 11, index);
		    if (InputValidator.isFaceCode(faceCode)) {
		        activity.inputEdit.getText().delete(index - 11, index);
		        return;
		    }
		}
		
		activity.inputEdit.getText().delete(index - 1, index);
	}
	
}
