/*
 * Handles pull-to-refresh on the appointment details screen. On tab 0 it reloads the comments for
 * the appointment and resets the input area. On any other tab it reloads the member list instead.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.widget.OnRefreshListener;
import com.cybedor.diver.widget.PullToRefreshView;

class AppointmentRefreshListener implements OnRefreshListener {

    AppointmentRefreshListener(AppointmentDiverDetailsActivity appointmentDiverDetailsActivity) {
        activity = appointmentDiverDetailsActivity;
    }

    public void onRefresh(PullToRefreshView view) {
        if (activity.currentTab == 0) {
            // A missing appointment or an empty id shows a toast and sends no request, but the
            // input area is still reset below.
            if (activity.appointment != null && !TextUtils.isEmpty(activity.appointment.getId())) {
                int pageSize = Integer.parseInt("10");
                // reload all pages loaded so far in one request
                String rows = (new StringBuilder(String.valueOf(activity.page * pageSize))).toString();
                // For example, page 3 asks for page 1 with 30 rows, so the list keeps the length
                // it had after three load-mores.
                activity.loadTogetherList(1, rows, false, true, activity.appointment.getId());
            } else {
                ToastUtil.show(activity, activity.getString(R.string.post_does_not_exist));
            }
            activity.replyLayout.setVisibility(View.GONE);
            activity.inputBarLayout.setVisibility(View.VISIBLE);
            activity.faceView.setVisibility(View.GONE);
        } else {
            // The member list is reloaded by appointment id, with no change to page or to the
            // input area.
            activity.loadMemberList(activity.appointment.getId());
        }
    }

    final AppointmentDiverDetailsActivity activity;
}
