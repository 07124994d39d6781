/*
 * onDone shows the touched letter in the hint view and may move the list; onCancel hides the hint
 * again, so the hint stays up for as long as the bar reports a touch.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.bean.BankAccount;
import com.cybedor.diver.interf.StringCallback;
import com.cybedor.diver.util.CryptoUtil;

/**
 * The bank list's letter bar: shows the letter touched and scrolls to the first bank whose
 * name's pinyin starts with it.
 */
class BankLetterTouchListener implements StringCallback {

    final SelectBankActivity activity;

    BankLetterTouchListener(SelectBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone(String letter) {
        activity.letterHint.setVisibility(View.VISIBLE);
        activity.letterHint.setText(letter);
        // A linear scan of filteredBanks in list order. Each name is turned into pinyin and
        // upper-cased before the prefix test, so a lower-case letter never matches. A bank with no
        // name becomes "" and never matches; with no match the list stays where it was.
        for (int i = 0; i < activity.filteredBanks.size(); i++) {
            BankAccount bank = activity.filteredBanks.get(i);
            String name = bank.getBankName() == null ? "" : CryptoUtil.toPinyin(bank.getBankName()).toUpperCase();
            if (name.startsWith(letter)) {
                activity.listView.setSelection(i);
                // Stopping here keeps the first match.
                break;
            }
        }
    }

    @Override
    public void onCancel() {
        activity.letterHint.setVisibility(View.GONE);
    }
}
