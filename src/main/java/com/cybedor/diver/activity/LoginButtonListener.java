package com.cybedor.diver.activity;

import android.view.View;

class LoginButtonListener implements View.OnClickListener
{
    final EverLoginActivity activity;

    LoginButtonListener ( EverLoginActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick ( View v )
    {
        // Login runs only when validateInput returns true; otherwise the click does nothing.
        if ( activity.validateInput ( ) )
        {
            activity.performLogin ( activity.account.getAccount ( ),
                    activity.account.getPassword ( ) );
        }
    }
}
