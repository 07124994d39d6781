/*
 * Click listener on the mine screen that opens UserInfoActivity through ActivityNavigator's
 * clear-task start, with no extras.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

class MineUserInfoClickListener implements android.view.View.OnClickListener {
    
    final MineActivity activity;
    
    MineUserInfoClickListener(MineActivity mineActivity) {
        activity = mineActivity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.startActivityClearTask(activity, UserInfoActivity.class);
    }
    
}
