/*
 * Click handler that opens RecordDetailsActivityNew from the history details screen, passing along
 * the current record id.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class HistoryDetailsRecordListener implements View.OnClickListener
{
    final HistoryDetailsActivity activity;

    HistoryDetailsRecordListener ( HistoryDetailsActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick ( View v )
    {
        Bundle extras = new Bundle();
        // The record id extra is added only when recordId is non-empty. Otherwise the new screen
        // starts with an empty bundle.
        if(!TextUtils.isEmpty(activity.recordId)){
            extras.putString(activity.getString(R.string.extra_record_id), activity.recordId);
        }
        ActivityNavigator.startActivityWithExtras(activity, RecordDetailsActivityNew.class, extras);
    }
}
