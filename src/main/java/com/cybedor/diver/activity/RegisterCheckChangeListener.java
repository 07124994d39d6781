/*
 * Keeps the registration screen's register button enabled exactly while the watched compound
 * button is checked, so clearing the check disables it again.
 */
package com.cybedor.diver.activity;

import android.widget.CompoundButton;

class RegisterCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterActivity activity;

    RegisterCheckChangeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.registerButton.setEnabled(true);
        } else {
            this.activity.registerButton.setEnabled(false);
        }
    }
}
