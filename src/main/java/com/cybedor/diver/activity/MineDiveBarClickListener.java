/*
 * Opens DiveBarActivity from the mine screen with "1" under the intent_从home key, the same extra
 * the appointment button passes.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class MineDiveBarClickListener implements android.view.View.OnClickListener {

    final MineActivity activity;
    
    MineDiveBarClickListener(MineActivity mineActivity) {
        activity = mineActivity;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        b.putString(activity.getString(R.string.intent_从home), "1");
        ActivityNavigator.startActivityWithExtras(activity, DiveBarActivity.class, b);
    }
    
}
