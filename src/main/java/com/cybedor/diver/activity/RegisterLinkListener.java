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
        // LoginActivity is opened with the flag under field_for_login_or_register set to true.
        Bundle bundle = new Bundle ( );
        bundle.putBoolean (
                activity.getString ( R.string.field_for_login_or_register ),
                true );
        // cancel notification
        new NotificationHelper ( ).cancelNotification ( activity,
                19900523 );
        ActivityNavigator.startActivityClearTop ( activity,
                LoginActivity.class, bundle );

    }
}
