/*
 * Click handler on the register-success screen that opens DiverAuthActivity with the
 * extra_data_is_main flag set to true. It uses the clear-top navigation helper rather than a plain
 * start.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class RegisterSuccessAuthListener implements View.OnClickListener {
    final RegisterSuccessActivity activity;

    RegisterSuccessAuthListener(RegisterSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putBoolean(this.activity.getString(R.string.extra_data_is_main), true);
        ActivityNavigator.startActivityClearTop(this.activity, DiverAuthActivity.class, args);
    }
}
