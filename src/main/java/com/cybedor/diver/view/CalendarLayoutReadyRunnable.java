package com.cybedor.diver.view;

/**
 * Runs once the header is laid out: the first fill of the current month.
 */
class CalendarLayoutReadyRunnable implements Runnable {
    final CalendarView view;

    CalendarLayoutReadyRunnable(CalendarView view) {
        this.view = view;
    }

    @Override
    public void run() {
        new Thread(view.runnable).start();
    }
}
