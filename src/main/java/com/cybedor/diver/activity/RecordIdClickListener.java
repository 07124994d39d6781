/*
 * On click, reloads the record details screen by passing its current position, turned into a
 * string, to refreshRecord.
 */
package com.cybedor.diver.activity;

import android.view.View;

class RecordIdClickListener implements View.OnClickListener {

    final RecordDetailsActivityNew activity;

    RecordIdClickListener(RecordDetailsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.refreshRecord(activity.position + "");
    }

}
