package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

/** The level screen's title button: the points the diver earned, which the levels count. */
class LevelTitleButtonListener implements View.OnClickListener {
    final MyLevelActivity activity;

    LevelTitleButtonListener(MyLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.startActivity(activity, IntegralIncomeActivity.class);
    }
}
