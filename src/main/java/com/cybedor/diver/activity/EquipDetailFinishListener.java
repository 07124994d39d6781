/*
 * Closes the equipment detail screen. When the activity has flagged that a result is needed, it
 * first sets RESULT_OK with the list position and the current equip.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;

class EquipDetailFinishListener implements View.OnClickListener {

    private final DiverEquipDetailActivity           activity;

    EquipDetailFinishListener(DiverEquipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // EquipDetailToggleTask sets resultNeeded after a successful collect toggle, so the caller
        // then receives the updated equip.
        if (activity.resultNeeded) {
            Intent intent = new Intent();
            // Echoes back the list position the caller passed in, under the back key's names.
            intent.putExtra(activity.getString(R.string.key_int_name), activity.position);
            intent.putExtra(activity.getString(R.string.key_data_name), activity.equip);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }
   
}
