/*
 * Applies the time chosen on the wheel to the record graph screen. The listener holds the wheel
 * itself and reads its current time, ignoring the string it is passed.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.widget.wheel.CustomAccurateWheel;
import com.cybedor.diver.widget.wheel.OnTimeSelectedListener;

class RecordGraphWheelTimeListener implements OnTimeSelectedListener {
    final RecordGraphDetailsActivity activity;
    private final CustomAccurateWheel wheel;

    RecordGraphWheelTimeListener(RecordGraphDetailsActivity activity, CustomAccurateWheel customAccurateWheel) {
        this.activity = activity;
        this.wheel = customAccurateWheel;
    }

    @Override
    public void onTimeSelected(String diveData) {
        this.activity.diveGraph.setStartDivingTime(this.wheel.getCurrentTime());
        // The record keeps seconds (yyyy-MM-dd HH:mm:ss), while the on-screen text stops at
        // minutes; the graph gets the raw time value instead.
        this.activity.diveRecord.setDiveTime(DateUtils.format(this.wheel.getCurrentTime(), "yyyy-MM-dd HH:mm:ss"));
        this.activity.dateText.setText(DateUtils.format(this.wheel.getCurrentTime(), "yyyy-MM-dd HH:mm"));
    }
}
