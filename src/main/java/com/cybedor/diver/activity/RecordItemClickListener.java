package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

import java.io.Serializable;

class RecordItemClickListener implements AdapterView.OnItemClickListener {

    private final DiverRecordActivity activity;

    RecordItemClickListener(DiverRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // view record detail.
        Bundle intentExtra = new Bundle();
        // Records must be Serializable or this cast throws.
        intentExtra.putSerializable(activity.getString(R.string.json), (Serializable) activity.records.get(position));
        // Request code 36 must match what the activity checks when the result comes back.
        ActivityNavigator.startActivityForResultWithExtras(activity, RecordGraphDetailsActivity.class,
                intentExtra, 36);
    }
}
