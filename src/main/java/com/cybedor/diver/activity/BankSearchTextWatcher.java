/*
 * After every edit filteredBanks is rebuilt from allBanks and the adapter is told to redraw;
 * allBanks itself is never changed here.
 */
package com.cybedor.diver.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.cybedor.diver.bean.BankAccount;

/**
 * Narrows the bank list to the banks whose names hold the text typed (all for none).
 */
class BankSearchTextWatcher implements TextWatcher {

    final SelectBankActivity activity;

    BankSearchTextWatcher(SelectBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        // Clearing first makes each edit start again from the full list, so deleting letters
        // widens the results. The match is a case-sensitive substring test, and a bank with a null
        // name shows only for empty text.
        activity.filteredBanks.clear();
        for (BankAccount bank : activity.allBanks) {
            if (text.length() == 0 || (bank.getBankName() != null && bank.getBankName().contains(text))) {
                activity.filteredBanks.add(bank);
            }
        }
        activity.adapter.notifyDataSetChanged();
    }
}
