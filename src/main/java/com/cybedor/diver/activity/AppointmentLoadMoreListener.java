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
            // page is advanced before the request; a failed load steps it back.
            appointmentdiverdetailsactivity.requestType = 1 + appointmentdiverdetailsactivity.requestType;
            // Requests page N with size 10 and closes the reply input, as refresh does.
            activity.loadTogetherList(activity.requestType, "10", true, false, activity.appointment.getId());
            activity.replyLayout.setVisibility(8);
            activity.inputBarLayout.setVisibility(0);
            activity.faceView.setVisibility(8);
        }
    }

    final AppointmentDiverDetailsActivity activity;
}
