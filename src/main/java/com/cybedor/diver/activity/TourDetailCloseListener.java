package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;

/**
 * Closes the tour detail screen. A result is set only when resultChanged; otherwise the caller
 * gets the default canceled result.
 */
class TourDetailCloseListener implements View.OnClickListener {

    final DiverTourDetailActivity activity;

    TourDetailCloseListener(DiverTourDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.resultChanged) {
            // return the changed tour and its list position to the caller
            Intent intent = new Intent();
            // The position and the tour go back under the back key's names.
            intent.putExtra(activity.getString(R.string.key_index), activity.index);
            intent.putExtra(activity.getString(R.string.key_item), activity.tour);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }
}
