package com.cybedor.diver.view;

/**
 * Runs once the header is laid out: the first fill of the current month.
 */
class CourseLayoutReadyRunnable implements Runnable {
    final CourseCalendarView view;

    CourseLayoutReadyRunnable(CourseCalendarView view) {
        this.view = view;
    }

    @Override
    public void run() {
        new Thread(view.runnable).start();
    }
}
