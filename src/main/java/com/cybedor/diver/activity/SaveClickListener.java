package com.cybedor.diver.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;

/**
 * Saves the Alipay account: an empty one is refused; otherwise it goes back to the caller as
 * the value (the withdrawal's account, request 93).
 */
class SaveClickListener implements View.OnClickListener {

    final WalletAddAlipayAccountActivity activity;

    SaveClickListener(WalletAddAlipayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String account = activity.accountInput.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show(activity, activity.getString(R.string.tip_account_empty));
            return;
        }
        Intent data = new Intent();
        data.putExtra(activity.getString(R.string.bundle_value), account);
        activity.setResult(android.app.Activity.RESULT_OK, data);
        activity.finish();
    }
}
