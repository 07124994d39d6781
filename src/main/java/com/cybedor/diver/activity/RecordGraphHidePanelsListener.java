/*
 * Click handler that hides the record graph panel and, only while the time wheel is on screen,
 * also calls validateTime on the activity.
 */
package com.cybedor.diver.activity;

import android.view.View;

class RecordGraphHidePanelsListener implements View.OnClickListener {
    final RecordGraphDetailsActivity activity;

    RecordGraphHidePanelsListener(RecordGraphDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.hidePanel();
        if (this.activity.wheelLayout.getVisibility() == View.VISIBLE) {
            this.activity.validateTime();
        }
    }
}
