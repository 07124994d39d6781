/*
 * Writes the wheel's current date to the time field as yyyy-MM-dd, then dismisses the wheel
 * dialog, using the same format as the change and dismiss listeners.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.widget.wheel.CustomAccurateWheel;

class WheelConfirmListener implements View.OnClickListener {

    final SendAppointmentActivity activity;
    private final CustomAccurateWheel timeWheel;

    WheelConfirmListener(SendAppointmentActivity activity, CustomAccurateWheel timeWheel) {
        this.activity = activity;
        this.timeWheel = timeWheel;
    }

    public void onClick(View v) {
        activity.timeEdit.setText(DateUtils.formatTime(timeWheel.getCurrentTime(), "yyyy-MM-dd"));
        activity.wheelDialog.dismiss();
    }

}
