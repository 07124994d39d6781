/*
 * Copies the wheel's current value into the activity's time field as yyyy-MM-dd each time the
 * wheel turns. The time string passed to the callback is not used; the wheel itself is read.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.widget.wheel.CustomAccurateWheel;
import com.cybedor.diver.widget.wheel.OnWheelChangedListener;

class WheelChangeListener implements OnWheelChangedListener {

    final SendAppointmentActivity activity;
    private final CustomAccurateWheel timeWheel;

    WheelChangeListener(SendAppointmentActivity activity, CustomAccurateWheel timeWheel) {
        this.activity = activity;
        this.timeWheel = timeWheel;
    }

    public void onWheelChanged(String time) {
        activity.timeEdit.setText(DateUtils.formatTime(timeWheel.getCurrentTime(), "yyyy-MM-dd"));
    }

}
