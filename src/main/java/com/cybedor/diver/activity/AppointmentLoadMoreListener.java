package com.cybedor.diver.activity;

import com.cybedor.diver.widget.OnLoadMoreListener;
import com.cybedor.diver.widget.PullToRefreshView;

class AppointmentLoadMoreListener implements OnLoadMoreListener {

    AppointmentLoadMoreListener(AppointmentDiverDetailsActivity appointmentdiverdetailsactivity) {
        activity = appointmentdiverdetailsactivity;
    }

    public void onLoadMore(PullToRefreshView pulltorefreshview) {
        if (activity.appointment != null) {
            AppointmentDiverDetailsActivity appointmentdiverdetailsactivity = activity;
            // page is advanced before the request, and nothing here rolls it back on failure, so a
            // later refresh counts it too.
            appointmentdiverdetailsactivity.page = 1 + appointmentdiverdetailsactivity.page;
            // Requests page N with size 10 and closes the reply input, as refresh does.
            activity.loadComments(activity.page, "10", true, false, activity.appointment.getId());
            activity.replyLayout.setVisibility(8);
            activity.bottomLayout.setVisibility(0);
            activity.inputPanel.setOpen(false);
        }
    }

    final AppointmentDiverDetailsActivity activity;
}
