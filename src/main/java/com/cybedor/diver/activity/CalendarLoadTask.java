/*
 * Fetches, on a worker, the user's entries between the first and last day of the month the
 * calendar shows. It stores them on the activity and posts the activity's refresh runnable to its
 * handler, which marks them and retries until the grid is laid out.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.bean.CalendarDay;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;

import java.util.ArrayList;

/**
 * Loads the signed-up classes of the days the calendar shows, in the background, and has them
 * marked.
 */
class CalendarLoadTask extends BaseRequestTask {
	final MyCalendarActivity activity;
	private final String startDate;
	private final String endDate;

	CalendarLoadTask(MyCalendarActivity activity) {
		this.activity = activity;
		// The month bounds are read when the task is built, so a month shown later needs a new
		// task.
		startDate = activity.calendarView.getMonthOneDay();
		endDate = activity.calendarView.getMonthLastDay();
	}

	@Override
	public ResponseBean compute() {
		return CourseApi.findCalendar(TApplication.getUserInfo().getUserNo(), startDate, endDate);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(ResponseBean result) {
		activity.days = (ArrayList<CalendarDay>) result.getObject();
		activity.handler.post(activity.refreshTask);
	}

	@Override
	public void onFailure(ResponseBean result) {
	}
}
