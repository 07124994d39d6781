/*
 * When the dialog it listens to is dismissed, writes the wheel's current value into the activity's
 * time field as yyyy-MM-dd, matching what the change and confirm listeners write.
 */
package com.cybedor.diver.activity;

import android.content.DialogInterface;

import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.widget.wheel.CustomAccurateWheel;

class WheelDismissListener implements DialogInterface.OnDismissListener {

    final SendAppointmentActivity activity;
    private final CustomAccurateWheel timeWheel;

    WheelDismissListener(SendAppointmentActivity activity, CustomAccurateWheel timeWheel) {
        this.activity = activity;
        this.timeWheel = timeWheel;
    }

    public void onDismiss(DialogInterface dialog) {
        activity.timeEdit.setText(DateUtils.formatTime(timeWheel.getCurrentTime(), "yyyy-MM-dd"));
    }

}
