package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;

/**
 * Closes the equipment detail screen and hands the updated item back only if it changed.
 */
class EquipDetailFinishListener implements View.OnClickListener {

    private final DiverEquipDetailActivity           activity;

    EquipDetailFinishListener(DiverEquipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With no change, no result is set, so the caller gets RESULT_CANCELED.
        if (activity.resultNeeded) {
            Intent intent = new Intent();
            // Echoes back the list position the caller passed in; getInt yields 0 if the key is
            // absent.
            intent.putExtra(activity.getString(R.string.list_position), activity.getIntent().getExtras()
                            .getInt(activity.getString(R.string.list_position)));
            intent.putExtra(activity.getString(R.string.json), activity.equip);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }
   
}
