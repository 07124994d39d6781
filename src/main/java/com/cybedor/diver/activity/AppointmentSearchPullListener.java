/*
 * Drives paging for the appointment search list. Both actions need a non-empty keyword and
 * otherwise only show a prompt. Load-more requests the next page of ten rows to append. Refresh
 * fetches from page 1 as many rows as the pages loaded so far, replacing the results.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.widget.pullview.PullListener;

class AppointmentSearchPullListener implements PullListener {

    AppointmentSearchPullListener(AppointmentSearchActivity appointmentSearchActivity) {
        activity = appointmentSearchActivity;
    }

    public void onLoadMore() {
        if (TextUtils.isEmpty(activity.keyword)) {
            ToastUtil.show(activity, activity.getResources().getString(R.string.barpostsearch_content));
        } else {
            // page is advanced before the request; AppointmentSearchTask steps it back if this
            // appended load fails.
            activity.page = 1 + activity.page;
            activity.searchAppointments((new StringBuilder(String.valueOf(activity.page))).toString(), "10", true, activity.keyword, true);
        }
    }

    public void onRefresh() {
        if (TextUtils.isEmpty(activity.keyword)) {
            ToastUtil.show(activity, activity.getResources().getString(R.string.barpostsearch_content));
        } else {
            int pageSize = Integer.parseInt("10");
            // reload all pages loaded so far in one request
            String rows = (new StringBuilder(String.valueOf(activity.page * pageSize))).toString();
            // For example, at page 2 this asks for page 1 with 20 rows, so the list is replaced at
            // its current length and page keeps its value.
            activity.searchAppointments("1", rows, false, activity.keyword, false);
        }
    }

    final AppointmentSearchActivity activity;
}
