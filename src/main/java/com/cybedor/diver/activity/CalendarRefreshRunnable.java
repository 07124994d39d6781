package com.cybedor.diver.activity;

/**
 * Marks the loaded days on the calendar; while its grid is not laid out yet (markEvents gives
 * -1), it tries again shortly.
 */
class CalendarRefreshRunnable implements Runnable {
	final MyCalendarActivity activity;

	CalendarRefreshRunnable(MyCalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.calendarView.markEvents(activity.days) == -1 && !activity.isFinishing()) {
			activity.handler.postDelayed(this, 100);
		}
	}
}
