package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.util.IntentUtil;

/**
 * The area row: picks the country and its calling code (request 97).
 */
class AreaCodeClickListener implements View.OnClickListener {

    final WalletBindPhoneActivity activity;

    AreaCodeClickListener(WalletBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentUtil.start(activity, SelectCountryCodeActivity.class, new Bundle(), 97);
    }
}
