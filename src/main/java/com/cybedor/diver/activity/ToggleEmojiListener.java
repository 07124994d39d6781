/*
 * Toggles between the face panel and the keyboard. A shown panel is hidden, the button gets its
 * expression icon, and the soft keyboard is requested for the content input; otherwise the
 * keyboard is hidden, the panel is shown, and the button switches to the keyboard icon.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cybedor.diver.R;

class ToggleEmojiListener implements View.OnClickListener {

    final SendAppointmentActivity activity;

    ToggleEmojiListener(SendAppointmentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.faceView.isShown()) {
            activity.faceView.setVisibility(View.GONE);
            activity.photoButton.setImageResource(R.drawable.icon_expression);
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(activity.contentInput, 0);
        } else {
            activity.titleView.setSoftInputVisible(false);
            activity.faceView.setVisibility(View.VISIBLE);
            activity.photoButton.setImageResource(R.drawable.icon_keyboard_s);
        }
    }

}
