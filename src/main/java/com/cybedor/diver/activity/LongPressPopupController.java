/*
 * Drives the long-press popup of the record details screen. A press shows a popup with a playing
 * animation and starts a 31 second PopupCountDownTimer. Release deletes the long-press record
 * named by pendingText, then closes the popup, cancels the timer and stops playback. popupTimer
 * also serves as the flag that a popup is open.
 */
package com.cybedor.diver.activity;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.view.ImageMoveCallback;

class LongPressPopupController implements ImageMoveCallback {

    final RecordDetailsActivityNew activity;

    LongPressPopupController(RecordDetailsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onLongPressTriggered() {
        // A non-null timer means a popup is already up, so a repeated trigger does nothing until
        // release or the timer's end clears it.
        if (activity.popupTimer == null) {
            activity.reloadRecord();
            View contentView = View.inflate(activity, R.layout.macro_long_click_dialog, null);
            activity.tvMoreInfo = (TextView) contentView.findViewById(R.id.btn_more_button);
            activity.ivPlay = (ImageView) contentView.findViewById(R.id.iv_voice_play);
            activity.ivPlay.setImageResource(R.anim.dive_record_play);
            activity.voiceAnimation = (AnimationDrawable) activity.ivPlay.getDrawable();
            activity.voiceAnimation.start();
            activity.popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
            // The popup appears one third of the way down the screen, below the status bar. For a
            // 1920 px screen and a 60 px status bar, the y offset is 640 + 60 = 700.
            activity.popupWindow.showAtLocation(contentView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, ScreenUtils.getScreenHeight(activity) / 3 + ScreenUtils.getStatusBarHeight(activity));
            activity.popupTimer = new PopupCountDownTimer(activity, 31000, 1000);
            activity.popupTimer.start();
        }
    }

    @Override
    public void onLongPressReleased() {
        if (!TextUtils.isEmpty(activity.pendingText)) {
            activity.deleteRecord(activity.pendingText);
        }

        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
            if (activity.popupTimer != null) {
                activity.popupTimer.cancel();
                activity.popupTimer = null;
            }
            activity.stopPlayback();
        }
    }

}
