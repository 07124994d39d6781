/*
 * Closes the open picker panel of the graph details screen by calling hidePanel when the bound
 * view is clicked.
 */
package com.cybedor.diver.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final RecordGraphDetailsActivity activity;

    CloseClickListener(RecordGraphDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hidePanel();
    }

}
