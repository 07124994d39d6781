/*
 * Click handler that only asks the record graph screen to hide its panel, with no check of which
 * panel is shown.
 */
package com.cybedor.diver.activity;

import android.view.View;

class RecordGraphHidePanelListener implements View.OnClickListener {
    final RecordGraphDetailsActivity activity;

    RecordGraphHidePanelListener(RecordGraphDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.hidePanel();
    }
}
