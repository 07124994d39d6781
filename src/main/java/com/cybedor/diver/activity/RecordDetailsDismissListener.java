/*
 * Dialog dismiss listener for the record details screen. Its handler takes no action, so
 * dismissing the dialog changes nothing.
 */
package com.cybedor.diver.activity;

import android.content.DialogInterface;

class RecordDetailsDismissListener implements DialogInterface.OnDismissListener {

    final RecordDetailsActivityNew activity;

    RecordDetailsDismissListener(RecordDetailsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
    }

}
