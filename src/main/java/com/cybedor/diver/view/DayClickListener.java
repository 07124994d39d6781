package com.cybedor.diver.view;

import android.view.View;

/**
 * A tapped day cell: hands its date (cal[1]) to the calendar's item listener.
 */
class DayClickListener implements View.OnClickListener {
    final CalendarView view;
    private final String[] cal;

    DayClickListener(CalendarView view, String[] cal) {
        this.view = view;
        this.cal = cal;
    }

    @Override
    public void onClick(View v) {
        if (view.itemClickListener != null) {
            view.itemClickListener.onItemClick(cal.length > 1 ? cal[1] : "");
        }
    }
}
