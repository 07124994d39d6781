/*
 * On cancel, hides the soft keyboard from the name field and closes the screen without calling
 * setResult, so the caller gets RESULT_CANCELED.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class UpdateNoteNameCancelClickListener implements View.OnClickListener {

    final UpdateNoteNameActivity activity;

    UpdateNoteNameCancelClickListener(UpdateNoteNameActivity updateNoteNameActivity) {
        activity = updateNoteNameActivity;
    }

    @Override
    public void onClick(View view) {
        ((InputMethodManager) activity.getSystemService("input_method"))
                .hideSoftInputFromWindow(activity.nameInput.getWindowToken(), 0);
        activity.finish();
    }
}
