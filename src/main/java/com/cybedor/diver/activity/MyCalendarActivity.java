/*
 * Shows the user's calendar and reloads its data in a background CalendarLoadTask each time the
 * screen resumes and each time the calendar view changes month. handler is created with the
 * activity and is bound to the thread that constructs it, and refreshTask is built with this
 * activity. days starts as an empty list in initViews.
 */
package com.cybedor.diver.activity;

import android.os.Handler;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.CalendarDay;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.CalendarView;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

/**
 * 我的日历
 */
public class MyCalendarActivity extends BaseActivity2 {

    private TitleView titleView;
    CalendarView calendarView;
    ArrayList<CalendarDay> days;
    Handler handler = new Handler();
    Runnable refreshTask = new CalendarRefreshRunnable(this);


    /**
     * Queues a new load on TaskExecutor on every call; a month change or a resume each queues one.
     */
    final void loadCalendar() {
        TaskExecutor.execute(new CalendarLoadTask(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_calendar_activity;
    }


    @Override
    protected void findViews() {
        titleView = (TitleView) findViewById(R.id.titleView);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
    }

    /**
     * view 控件设置属性
     */
    @Override
    protected void initViews() {
        titleView.setTitle(getString(R.string.my_calendar));
        days = new ArrayList<CalendarDay>();
    }

    @Override
    protected void bindListeners() {
        titleView.initBackButton();
        calendarView.setItemClick(new CalendarItemClickListener(this));
        calendarView.setOntimeChangeMonth(new CalendarView.OnTimeChangeMonth() {
            @Override
            public void OnTimeChange() {
                loadCalendar();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first showing as well as on every return, so the calendar is reloaded each
        // time it comes back into view.
        loadCalendar();
    }
}
