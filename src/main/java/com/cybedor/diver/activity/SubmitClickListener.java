package com.cybedor.diver.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final SendAppointmentActivity activity;

    SubmitClickListener(SendAppointmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Submitting only delegates to applyLanguage; this listener checks nothing itself.
     */
    public void onClick(View v) {
        activity.applyLanguage();
    }

}
