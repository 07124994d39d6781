/*
 * Opens HistoryDetailsActivity for a tapped invitation row, passing values from the item's parsed
 * detail as string extras.
 */
package com.cybedor.diver.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.HistoryDetailsActivity;
import com.cybedor.diver.util.ActivityNavigator;

class HistoryItemClickListener implements View.OnClickListener {
    final HistoryItem item;

    HistoryItemClickListener(final HistoryItem item) {
        this.item = item;
    }


    @Override
    public void onClick(View v) {
        Bundle extras = new Bundle();
        // Title, place and status must all be non-empty, otherwise the tap does nothing. The title
        // goes under the id key and the place under the photoPath key.
        if (!TextUtils.isEmpty(item.detail.getTitle()) && !TextUtils.isEmpty(item.detail.getPlace()) && !TextUtils.isEmpty(item.detail.getStatus())) {
            extras.putString(item.context.getString(R.string.intent_key_id), item.detail.getTitle());
            extras.putString(item.context.getString(R.string.intent_key_photoPath), item.detail.getPlace());
            extras.putString(item.context.getString(R.string.intent_key_state), item.detail.getStatus());
            // Only status 1 adds the owner id, so the details screen gets that extra for undone
            // invitations alone.
            if ("1".equals(item.detail.getStatus())) {
                extras.putString(item.context.getString(R.string.intent_key_computerlogid), item.detail.getOwnerId());
            }
            ActivityNavigator.startActivityWithExtras(
                    item.context, HistoryDetailsActivity.class, extras);
        }
    }
}
