/*
 * Opens buddy selection from an image tap, passing the current buddy items and the record id. It
 * sends the same extras and request code 32 as the add row in BuddyItemClickListener, so both
 * launches come back under the same request code.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.view.ImageMoveClickListener;

class BuddyPickListener implements ImageMoveClickListener {

    final RecordDetailsActivityNew activity;

    BuddyPickListener(RecordDetailsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(activity.getString(R.string.extra_dive_record), activity.items);
        bundle.putString(activity.getString(R.string.extra_record_id), activity.record.getId());
        ActivityNavigator.startActivityForResultWithExtras(activity, SelectBuddyActivity.class, bundle, 32);
    }

}
