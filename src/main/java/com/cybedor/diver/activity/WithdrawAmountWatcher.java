package com.cybedor.diver.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Checks the amount as it is typed: more than zero and not more than the balance passed in
 * (the money after its two-character prefix). The withdraw button is enabled only for such an
 * amount with a channel chosen.
 */
class WithdrawAmountWatcher implements TextWatcher {

    final WalletWithdrawActivity activity;

    WithdrawAmountWatcher(WalletWithdrawActivity activity) {
        this.activity = activity;
    }

    static boolean isValidAmount(String text, String money) {
        try {
            double amount = Double.parseDouble(text.trim());
            if (amount <= 0) {
                return false;
            }
            return money == null || money.length() <= 2 || amount <= Double.parseDouble(money.substring(2));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static void update(WalletWithdrawActivity activity) {
        String money = activity.params == null ? null : activity.params.get("money");
        activity.amountValid = isValidAmount(activity.amountEdit.getText().toString(), money);
        activity.withdrawButton.setEnabled(activity.amountValid
                && (activity.bankRadio.isChecked() || activity.alipayRadio.isChecked()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        update(activity);
    }
}
