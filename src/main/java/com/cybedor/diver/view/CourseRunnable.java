package com.cybedor.diver.view;

/**
 * Off the UI thread: builds the year's day lists when the shown year has none yet, then asks the
 * handler to fill the grid.
 */
class CourseRunnable implements Runnable {
    final CourseCalendarView view;

    CourseRunnable(CourseCalendarView view) {
        this.view = view;
    }

    @Override
    public void run() {
        synchronized (view.monthList) {
            if (view.monthList.isEmpty() || view.listYear != view.year) {
                view.getList();
            }
        }
        view.handler.sendEmptyMessage(0);
    }
}
