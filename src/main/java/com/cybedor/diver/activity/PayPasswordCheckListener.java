/*
 * Toggles the set-pay-password field between plain and masked text when the show-password box
 * changes.
 */
package com.cybedor.diver.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

/**
 * "Show password": shows or hides the pay password typed, keeping the cursor at its end.
 */
class PayPasswordCheckListener implements CompoundButton.OnCheckedChangeListener {

    final WalletSetPayPasswordActivity activity;

    PayPasswordCheckListener(WalletSetPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the text through HideReturnsTransformationMethod; unchecked masks it
        // again.
        activity.passwordEdit.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Changing the transformation can move the cursor, so it is set back to the end. After six
        // typed digits, for example, it sits at 6.
        activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
    }
}
