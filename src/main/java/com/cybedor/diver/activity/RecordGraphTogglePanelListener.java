package com.cybedor.diver.activity;

import android.view.View;

class RecordGraphTogglePanelListener implements View.OnClickListener {
    final RecordGraphDetailsActivity activity;

    RecordGraphTogglePanelListener(RecordGraphDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.wheelLayout.getVisibility() == 0) {
            this.activity.validateTime();
        } else {
            this.activity.showTimePicker();
        }
    }
}
