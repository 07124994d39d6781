package com.cybedor.diver.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final SendAppointmentActivity activity;
    final WalletAddBankCardInfoActivity cardActivity;
    final DiverPlayerDetailsActivity playerActivity;

    SubmitClickListener(SendAppointmentActivity activity) {
        this.activity = activity;
        this.cardActivity = null;
        this.playerActivity = null;
    }

    /** The bank card form's submit: saves the card once the input checks out. */
    SubmitClickListener(WalletAddBankCardInfoActivity activity) {
        this.activity = null;
        this.cardActivity = activity;
        this.playerActivity = null;
    }

    /** The player page's submit text: sends the comment as its send button does. */
    SubmitClickListener(DiverPlayerDetailsActivity activity) {
        this.activity = null;
        this.cardActivity = null;
        this.playerActivity = activity;
    }

    /**
     * Submitting only delegates to showDateWheel; this listener checks nothing itself.
     */
    public void onClick(View v) {
        if (cardActivity != null) {
            if (cardActivity.validateInput()) {
                cardActivity.saveBankCard(cardActivity.buildCard());
            }
            return;
        }
        if (playerActivity != null) {
            SendClickListener4.send(playerActivity);
            return;
        }
        activity.showDateWheel();
    }

}
