/*
 * Back button handler for the record graph screen: it switches the title view to inactive before
 * finishing the activity.
 */
package com.cybedor.diver.activity;

import android.view.View;

class RecordGraphBackListener implements View.OnClickListener {
    final RecordGraphDetailsActivity activity;

    RecordGraphBackListener(RecordGraphDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.titleView.setActive(false);
        this.activity.finish();
    }
}
