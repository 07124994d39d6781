/*
 * Updates the recording screen on each countdown tick. It works out the current segment's length,
 * enables the done button once enough has been recorded, and stretches the last divider in
 * dividerContainer to match.
 */
package com.cybedor.diver.activity;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.LinearLayout;

class RecordCountDownTimer extends CountDownTimer {
    final VideoNewActivity activity;

    public RecordCountDownTimer(VideoNewActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    public void onFinish() {
    }

    public void onTick(long millisUntilFinished) {
        // The value is 30000 minus the remaining time minus elapsedMillis. Example: 24000 ms left
        // with elapsedMillis 4000 gives 2000.
        this.activity.maxWidth = (int)(30000L - millisUntilFinished - this.activity.elapsedMillis);
        if (this.activity.elapsedMillis > 0L && this.activity.elapsedMillis > 5000 || this.activity.elapsedMillis == 0L && this.activity.maxWidth > 5000) {
            this.activity.doneButton.setEnabled(true);
        }

        if (this.activity.dividerContainer.getChildCount() > 0) {
            ImageView divider = (ImageView)this.activity.dividerContainer.getChildAt(this.activity.dividerContainer.getChildCount() - 1);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)divider.getLayoutParams();
            // The width is seconds times one fifteenth of the screen width, plus 1 px so it never
            // becomes zero. Example: 2000 ms on a 1080 px screen gives 2 × 72 + 1 = 145 px.
            layoutParams.width = (int)((float)this.activity.maxWidth / 1000.0F * (float)(this.activity.screenWidth / 15)) + 1;
            divider.setLayoutParams(layoutParams);
        }

    }
}
