package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;

class AuthTabClickListener implements View.OnClickListener
{
    final DiverAuthActivity activity;

    AuthTabClickListener(DiverAuthActivity paramDiverAuthActivity)
    {
        this.activity = paramDiverAuthActivity;
    }

    public void onClick(View paramView)
    {
        // container_language leaves the switch and reaches applyLanguage. Every unlisted id
        // returns without action.
        switch (paramView.getId())
        {
        default:
            return;
        case R.id.container_org:
            this.activity.recreateView();
            return;
        case R.id.container_level:
            this.activity.pickLevel();
            return;
        case R.id.container_language:
        }
        this.activity.applyLanguage();
    }
}
