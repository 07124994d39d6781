/*
 * Stores a changed picker value, turned into a string, as the record's starting gas. When no
 * record is loaded, the change is dropped.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.view.OnItemValueChangedListener;

class ItemSelectListener implements OnItemValueChangedListener {

    final RecordGraphDetailsActivity activity;

    ItemSelectListener(RecordGraphDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(View choose, int value) {
        if (activity.diveRecord != null) {
            activity.diveRecord.setStartGas(value + "");
        }
    }

}
