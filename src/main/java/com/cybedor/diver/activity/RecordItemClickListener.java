/*
 * Opens the detail screen for the tapped dive record, passing the record as a serializable extra
 * and starting the screen for a result with request code 36.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class RecordItemClickListener implements AdapterView.OnItemClickListener {

    private final DiverRecordActivity activity;

    RecordItemClickListener(DiverRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // view record detail, as the record tabs' list opens it.
        Bundle intentExtra = new Bundle();
        // records must have an entry at position; the list's rows map one-to-one onto it.
        intentExtra.putSerializable(activity.getString(R.string.extra_detail_object), activity.records.get(position));
        ActivityNavigator.startActivityForResultWithExtras(activity, RecordDetailsActivityNew.class,
                intentExtra, 36);
    }
}
