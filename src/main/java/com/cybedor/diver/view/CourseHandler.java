/*
 * Fills the course grid from monthList while holding its lock, the same lock CourseRunnable holds
 * while it builds the lists.
 */
package com.cybedor.diver.view;

import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * On the UI thread: fills the course calendar's grid with the shown month.
 */
class CourseHandler extends Handler {
    final CourseCalendarView view;

    CourseHandler(CourseCalendarView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        synchronized (view.monthList) {
            // Month is 1-based, so month 3 needs three lists and reads index 2; another year or a
            // short list skips the fill and leaves changed set.
            if (view.listYear != view.year || view.monthList.size() < view.month) {
                return;
            }
            view.fillDays(view.monthList.get(view.month - 1), today);
        }
        view.changed = false;
    }
}
