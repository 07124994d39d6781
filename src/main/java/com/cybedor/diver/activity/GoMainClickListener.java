/*
 * Click handler on the authentication form that replaces DiverAuthActivity with MainActivity
 * through ActivityNavigator.replaceActivity.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

class GoMainClickListener implements View.OnClickListener
{
    final DiverAuthActivity activity;

    GoMainClickListener(DiverAuthActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        ActivityNavigator.replaceActivity(this.activity, MainActivity.class);
    }
}
