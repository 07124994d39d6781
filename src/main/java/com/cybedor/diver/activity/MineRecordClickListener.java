/*
 * Click listener on the mine screen that opens SelectRecordTabActivity with no extras.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

class MineRecordClickListener  implements android.view.View.OnClickListener {
    
    final MineActivity activity;
    
    MineRecordClickListener(MineActivity mineActivity) {
        activity = mineActivity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.startActivity(activity, SelectRecordTabActivity.class);
    }
    
}
