package com.cybedor.diver.activity;

/**
 * The bind-phone screen's timer thread: once a second, while the screen lives, it counts the
 * send-code wait down and has the handler show it.
 */
class CountdownRunnable implements Runnable {

    final WalletBindPhoneActivity activity;

    CountdownRunnable(WalletBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (!activity.isFinishing() && !activity.isDestroyed()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            SendCodeTimer timer = activity.countdownTimer;
            if (timer != null && timer.tick()) {
                activity.timerHandler.sendEmptyMessage(timer.secondsLeft);
            }
        }
    }
}
