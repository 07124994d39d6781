/*
 * Click handler on the register-success screen that goes to MainActivity through
 * ActivityNavigator.replaceActivity, passing no extras.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

class RegisterSuccessMainListener implements View.OnClickListener {
    final RegisterSuccessActivity activity;

    RegisterSuccessMainListener(RegisterSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.replaceActivity(this.activity, MainActivity.class);
    }
}
