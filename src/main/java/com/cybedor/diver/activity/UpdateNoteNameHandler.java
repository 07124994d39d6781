/*
 * Handles the message sent after a note name is saved. Code 1 hides the keyboard, returns the
 * entered name to the caller under the key_char extra with RESULT_OK, and closes with a
 * slide-right animation. Other codes do nothing.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.cybedor.diver.R;

class UpdateNoteNameHandler extends Handler {

    final UpdateNoteNameActivity activity;

    UpdateNoteNameHandler(UpdateNoteNameActivity updateNoteNameActivity) {
        activity = updateNoteNameActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                ((InputMethodManager) activity.getSystemService("input_method"))
                        .hideSoftInputFromWindow(activity.nameInput.getWindowToken(), 0);
                Intent data = new Intent();
                // originalName holds whatever the save click read from the input, which may be an
                // empty string.
                data.putExtra(activity.getString(R.string.key_char), activity.originalName);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
                // overridePendingTransition follows finish so the animation applies to this exit.
                activity.overridePendingTransition(R.anim.activity_from_right, R.anim.activity_to_right);
                break;
        }
    }
}
