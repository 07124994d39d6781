package com.cybedor.diver.activity;

import android.content.Intent;

import com.cybedor.diver.bean.CalendarDay;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.view.CalendarView;

/**
 * A tapped day that lies within a signed-up class opens the list of the classes the user signed
 * up for; other days do nothing.
 */
class CalendarItemClickListener implements CalendarView.OnItemClickListener {
	final MyCalendarActivity activity;

	CalendarItemClickListener(MyCalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(String date) {
		for (CalendarDay day : activity.days) {
			if (!date.isEmpty() && DateUtil.compareDate(date, day.getStartDate()) >= 0
					&& DateUtil.compareDate(date, day.getEndDate()) <= 0) {
				activity.startActivity(new Intent(activity, MyApplyActivity.class));
				return;
			}
		}
	}
}
