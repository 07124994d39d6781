/*
 * Click handler that toggles the time wheel: if the wheel is showing it calls validateTime,
 * otherwise it opens the time picker.
 */
package com.cybedor.diver.activity;

import android.view.View;

class RecordGraphTogglePanelListener implements View.OnClickListener {
    final RecordGraphDetailsActivity activity;

    RecordGraphTogglePanelListener(RecordGraphDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.wheelLayout.getVisibility() == View.VISIBLE) {
            this.activity.validateTime();
        } else {
            this.activity.showTimePicker();
        }
    }
}
