package com.cybedor.diver.view;

import android.view.View;

/**
 * A tapped day cell of the course calendar: hands its date to the item listener.
 */
class CourseDayClickListener implements View.OnClickListener {
    final CourseCalendarView view;
    private final String date;

    CourseDayClickListener(CourseCalendarView view, String date) {
        this.view = view;
        this.date = date;
    }

    @Override
    public void onClick(View v) {
        if (view.itemClickListener != null) {
            view.itemClickListener.onItemClick(date);
        }
    }
}
