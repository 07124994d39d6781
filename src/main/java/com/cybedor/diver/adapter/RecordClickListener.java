/*
 * Handles a tap on a dive record card by passing the record id to RecordDetailsActivityNew. Before
 * that, it marks the chat message read and sets its attachment to "1" when the update succeeds, so
 * RecordViewHolder hides its marker on the next bind.
 */
package com.cybedor.diver.adapter;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.RecordDetailsActivityNew;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.util.ActivityNavigator;

class RecordClickListener implements View.OnClickListener {
    final RecordViewHolder holder;

    RecordClickListener(RecordViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString(holder.context.getString(R.string.intent_extra_data_id), holder.record.getId());
        if (new LocalDataDao().setChatVideoRead(holder.message.getId())) {
            holder.message.setAttachment("1");
        }

        ActivityNavigator.startActivityWithExtras(holder.context, RecordDetailsActivityNew.class, bundle);
    }
}
