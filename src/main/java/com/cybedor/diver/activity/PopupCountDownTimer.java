/*
 * Counts down the long-press popup. Each tick shows the remaining whole seconds on the more-info
 * button and keeps it unclickable. When the countdown ends, it dismisses the popup, clears
 * popupTimer and stops playback.
 */
package com.cybedor.diver.activity;

import android.os.CountDownTimer;

import com.cybedor.diver.R;

class PopupCountDownTimer extends CountDownTimer {

    final RecordDetailsActivityNew activity;

    public PopupCountDownTimer(RecordDetailsActivityNew activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
        if (activity.popupTimer != null) {
            // Clearing the field lets LongPressPopupController open a new popup on the next press.
            activity.popupTimer = null;
        }
        activity.stopPlayback();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.tvMoreInfo != null) {
            activity.tvMoreInfo.setClickable(false);
            // Seconds are truncated, so 30500 ms left shows 30.
            activity.tvMoreInfo.setText(String.format(activity.getString(R.string.record_dropdown_update), millisUntilFinished / 1000));
        }
    }

}
