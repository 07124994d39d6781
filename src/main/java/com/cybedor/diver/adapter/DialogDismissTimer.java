package com.cybedor.diver.adapter;

import android.os.CountDownTimer;

/**
 * Dismisses the adapter's dialog once the countdown ends.
 */
class DialogDismissTimer extends CountDownTimer {
    final UserListAdapter owner;

    /**
     * @param millisInFuture    The number of millis in the future from the call to
     *                          {@link #start()} until the countdown is done and
     *                          {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public DialogDismissTimer(final UserListAdapter owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.dialog.dismiss();
    }

    /**
     * No per-tick work. With the interval equal to the duration, at most one tick happens before
     * the finish.
     */
    @Override
    public void onTick(long millisUntilFinished) {

    }
}
