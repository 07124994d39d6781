package com.cybedor.diver.activity;

import android.widget.RadioGroup;

/**
 * Choosing the channel (bank or Alipay): the withdraw button needs a valid amount and a channel.
 */
class WithdrawChannelListener implements RadioGroup.OnCheckedChangeListener {

    final WalletWithdrawActivity activity;

    WithdrawChannelListener(WalletWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        WithdrawAmountWatcher.update(activity);
    }
}
