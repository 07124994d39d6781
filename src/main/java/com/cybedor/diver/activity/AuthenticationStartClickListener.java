/*
 * Click handler on the authentication start screen that moves on to DiverAuthActivity through
 * ActivityNavigator.startActivityAndFinish.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

class AuthenticationStartClickListener implements android.view.View.OnClickListener {

    AuthenticationStartClickListener(AuthenticationStartActivity authenticationStartActivity) {
        activity = authenticationStartActivity;
    }

    public void onClick(View view) {
        ActivityNavigator.startActivityAndFinish(activity, DiverAuthActivity.class);
    }

    final AuthenticationStartActivity activity;
}
