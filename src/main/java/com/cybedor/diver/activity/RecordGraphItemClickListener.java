/*
 * Stores the chosen position as the dive record's score, written as a decimal string, so position
 * 4 becomes "4". Nothing happens while the screen has no dive record.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.view.OnItemValueChangedListener;

class RecordGraphItemClickListener implements OnItemValueChangedListener {
    final RecordGraphDetailsActivity activity;

    RecordGraphItemClickListener(RecordGraphDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(View view, int position) {
        if (this.activity.diveRecord != null) {
            this.activity.diveRecord.setScore(new StringBuilder(String.valueOf(position)).toString());
        }
    }
}
