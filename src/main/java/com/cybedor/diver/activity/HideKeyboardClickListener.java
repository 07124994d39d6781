/*
 * On a click, shows a date picker for the search screen, passing the screen's keyword field to
 * Dialogs.showDatePicker.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.Dialogs;

class HideKeyboardClickListener implements View.OnClickListener {

    final SelectSearchRecordActivity activity;

    HideKeyboardClickListener(SelectSearchRecordActivity selectSearcgRecordActivity) {
        this.activity = selectSearcgRecordActivity;
    }

    @Override
    public void onClick(View view) {
        Dialogs.showDatePicker(activity, activity.keywordEdit);
    }
}
