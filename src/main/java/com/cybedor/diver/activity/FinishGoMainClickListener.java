/*
 * Click handler on the authentication finish screen that replaces DiverAuthFinishActivity with
 * MainActivity through ActivityNavigator.replaceActivity.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

class FinishGoMainClickListener implements View.OnClickListener
{
    final DiverAuthFinishActivity activity;

    FinishGoMainClickListener(DiverAuthFinishActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        ActivityNavigator.replaceActivity(this.activity, MainActivity.class);
    }
}
