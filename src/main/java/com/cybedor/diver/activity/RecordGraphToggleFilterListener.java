/*
 * Click handler that only calls validateTime on the record graph screen, whatever its panels
 * currently show.
 */
package com.cybedor.diver.activity;

import android.view.View;

class RecordGraphToggleFilterListener implements View.OnClickListener {
    final RecordGraphDetailsActivity activity;

    RecordGraphToggleFilterListener(RecordGraphDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.validateTime();
    }
}
