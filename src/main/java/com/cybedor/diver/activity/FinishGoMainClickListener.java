package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

class FinishGoMainClickListener implements View.OnClickListener
{
    final DiverAuthFinishActivity activity;

    FinishGoMainClickListener(DiverAuthFinishActivity paramDiverAuthFinishActivity)
    {
        this.activity = paramDiverAuthFinishActivity;
    }

    public void onClick(View paramView)
    {
        ActivityNavigator.replaceActivity(this.activity, MainActivity.class);
    }
}
