/*
 * changeMonth(true) steps back, and changed is set before CourseRunnable starts on a new thread;
 * CourseHandler clears it once the grid is filled.
 */
package com.cybedor.diver.view;

import android.view.View;

/**
 * Shows the previous month and refills the grid.
 */
class CoursePrevMonthClickListener implements View.OnClickListener {
    final CourseCalendarView view;

    CoursePrevMonthClickListener(CourseCalendarView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.changeMonth(true);
        view.changed = true;
        new Thread(view.runnable).start();
    }
}
