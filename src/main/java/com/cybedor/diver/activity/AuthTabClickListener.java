package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;

class AuthTabClickListener implements View.OnClickListener
{
    final DiverAuthActivity activity;

    AuthTabClickListener(DiverAuthActivity authActivity)
    {
        this.activity = authActivity;
    }

    public void onClick(View view)
    {
        // The time row leaves the switch and reaches pickAuthTime. Every unlisted id
        // returns without action.
        switch (view.getId())
        {
        default:
            return;
        case R.id.row_select_org:
            this.activity.pickInstitution();
            return;
        case R.id.row_select_level:
            this.activity.pickLevel();
            return;
        case R.id.row_select_time:
        }
        this.activity.pickAuthTime();
    }
}
