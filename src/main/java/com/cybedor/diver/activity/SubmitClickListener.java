package com.cybedor.diver.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final SendAppointmentActivity activity;
    final WalletAddBankCardInfoActivity cardActivity;

    SubmitClickListener(SendAppointmentActivity activity) {
        this.activity = activity;
        this.cardActivity = null;
    }

    /** The bank card form's submit: saves the card once the input checks out. */
    SubmitClickListener(WalletAddBankCardInfoActivity activity) {
        this.activity = null;
        this.cardActivity = activity;
    }

    /**
     * Submitting only delegates to applyLanguage; this listener checks nothing itself.
     */
    public void onClick(View v) {
        if (cardActivity != null) {
            if (cardActivity.validateInput()) {
                cardActivity.saveBankCard(cardActivity.buildCard());
            }
            return;
        }
        activity.applyLanguage();
    }

}
