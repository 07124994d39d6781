/*
 * Register button handler: the registration is submitted only when validateForm returns true, and
 * otherwise the click does nothing further.
 */
package com.cybedor.diver.activity;

import android.view.View;

class RegisterSubmitListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSubmitListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.validateForm()) {
            this.activity.submitRegistration();
        }
    }
}
