/*
 * Handles the exit button of the welcome pages. It records the current app version in private
 * preferences and then closes the welcome activity.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.LocaleUtil;

class ExitDialogClickListener implements android.view.View.OnClickListener
{
    final WelcomeActivity activity;

    ExitDialogClickListener( WelcomeActivity activity )
    {
        this.activity = activity;
    }


    public void onClick( View v )
    {
        // Saves the app version that LoadingActivity compares before showing the welcome pages.
        CacheStore.saveValue( activity, activity.getString( R.string.pref_welcome_file ), Context.MODE_PRIVATE, activity.getString( R.string.pref_welcome_version ), LocaleUtil.getAppVersion() );
        // Finish comes after the save, so the version is stored before the screen goes.
        activity.finish();
    }
}
