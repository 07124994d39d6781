/*
 * Checks the password-change form before submitting it. It shows the hint for the first check that
 * fails and stops there.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;

class PasswordSubmitListener implements View.OnClickListener {

    final AlterPasActivity activity;

    PasswordSubmitListener(AlterPasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.oldPasswordField.getText().toString().trim())) {
            ToastUtil.showHint(activity, activity.getString(R.string.alter_pas_old_empty));
        } else if (TextUtils.isEmpty(activity.newPasswordField.getText().toString().trim())) {
            ToastUtil.showHint(activity, activity.getString(R.string.alter_pas_new_empty));
        } else if (activity.newPasswordField.getText().toString().length() < 6) {
            ToastUtil.showHint(activity, activity.getString(R.string.alter_pas_number));
        } else {
            activity.submitPassword(activity.oldPasswordField.getText().toString(), activity.newPasswordField.getText().toString());
        }
    }

}
