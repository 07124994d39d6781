/*
 * Backspace for the circle comment input: deletes one character before the cursor, or a whole
 * 11-character block when InputValidator accepts it as a phone number.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.InputValidator;

class DeleteMentionClickListener implements View.OnClickListener {
    final CircleActivity activity;

    DeleteMentionClickListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int beginIndex = activity.inputEdit.getSelectionStart();
        String text = activity.inputEdit.getText().toString();
        // At cursor 0 nothing is deleted; with the cursor at 5, the character at index 4 is
        // removed.
        if (beginIndex >= 1) {
            // an 11-digit number before the cursor is removed as a whole
            if (beginIndex >= 11 && InputValidator.isPhoneNumber(text.substring(beginIndex - 11, beginIndex))) {
                activity.inputEdit.getText().delete(beginIndex - 11, beginIndex);
            } else {
                activity.inputEdit.getText().delete(beginIndex - 1, beginIndex);
            }
        }
    }
}
