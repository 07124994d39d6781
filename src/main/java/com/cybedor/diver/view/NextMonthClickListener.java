/*
 * changeMonth(false), then changed is set, then CalendarRunnable runs on a new thread, rebuilding
 * the year's lists if needed before the handler refills.
 */
package com.cybedor.diver.view;

import android.view.View;

/**
 * Shows the next month and refills the grid.
 */
class NextMonthClickListener implements View.OnClickListener {
    final CalendarView view;

    NextMonthClickListener(CalendarView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.changeMonth(false);
        view.changed = true;
        new Thread(view.runnable).start();
    }
}
