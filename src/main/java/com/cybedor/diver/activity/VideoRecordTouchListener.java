/*
 * Drives hold-to-record. Pressing starts a segment with a countdown limited to what is left of 30
 * seconds. Releasing adds maxWidth to elapsedMillis, cancels the timer, adds a dark divider and
 * stops recording. Returning false leaves the event to other handlers.
 */
package com.cybedor.diver.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cybedor.diver.R;

class VideoRecordTouchListener implements View.OnTouchListener {

    final VideoNewActivity activity;

    VideoRecordTouchListener(VideoNewActivity videoNewActivity) {
        activity = videoNewActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While recording is flagged, the second-to-last divider turns 75% white before a
                // new light divider is added.
                if (activity.recording) {
                    ((ImageView) activity.dividerContainer
                            .getChildAt(activity.dividerContainer.getChildCount() - 2))
                            .setBackgroundColor(activity.getResources().getColor(R.color.white_opacity_75));
                }
                activity.segmentCount = 1;
                activity.undoButton.setVisibility(View.VISIBLE);
                activity.doneButton.setVisibility(View.VISIBLE);
                activity.backButton.setVisibility(View.GONE);
                activity.pickButton.setVisibility(View.GONE);
                activity.addLightDivider();
                activity.recordState =
                        new RecordCountDownTimer(activity, 30000 - activity.elapsedMillis, 50L);
                activity.recordState.start();
                activity.startRecording();
                break;

            case MotionEvent.ACTION_UP:
                // Example: 3000 + 2500 = 5500, which reaches 5000 and sets minDurationReached.
                activity.elapsedMillis += activity.maxWidth;
                if (activity.elapsedMillis >= 5000) {
                    activity.minDurationReached = true;
                }
                // The timer started on the last press is cancelled before recording stops.
                activity.recordState.cancel();
                activity.addDarkDivider();
                activity.stopRecording();
                break;
        }
        return false;
    }
}
