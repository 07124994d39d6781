/*
 * Register link on the login screen. It cancels one notification and opens LoginActivity through
 * the navigator's clear-top start, passing a skip-autofill flag in the extras.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.NotificationHelper;

/**
 * User register event handler
 * 
 */
class RegisterLinkListener implements View.OnClickListener
{
    final EverLoginActivity activity;

    RegisterLinkListener ( EverLoginActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick ( View v )
    {
        // LoginActivity is opened with the skip-autofill flag, so the form starts empty.
        Bundle bundle = new Bundle ( );
        bundle.putBoolean (
                activity.getString ( R.string.intent_extra_skip_autofill ),
                true );
        // cancel notification
        new NotificationHelper ( ).cancelNotification ( activity,
                19900523 );
        // The bundle built above is the only data passed to the new screen.
        ActivityNavigator.startActivityClearTop ( activity,
                LoginActivity.class, bundle );

    }
}
