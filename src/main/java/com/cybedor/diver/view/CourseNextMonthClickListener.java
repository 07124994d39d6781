/*
 * changeMonth(false) steps forward, and changed is set before CourseRunnable starts on a new
 * thread; CourseHandler clears it once the grid is filled.
 */
package com.cybedor.diver.view;

import android.view.View;

/**
 * Shows the next month and refills the grid.
 */
class CourseNextMonthClickListener implements View.OnClickListener {
    final CourseCalendarView view;

    CourseNextMonthClickListener(CourseCalendarView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.changeMonth(false);
        view.changed = true;
        new Thread(view.runnable).start();
    }
}
