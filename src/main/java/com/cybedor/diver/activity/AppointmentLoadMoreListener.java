/*
 * Loads the next page of comments when the pull view asks for more, ten rows per request. It also
 * resets the input area: the input bar is shown and the reply and face panels are hidden.
 */
package com.cybedor.diver.activity;

import android.view.View;
import com.cybedor.diver.widget.OnLoadMoreListener;
import com.cybedor.diver.widget.PullToRefreshView;

class AppointmentLoadMoreListener implements OnLoadMoreListener {

    AppointmentLoadMoreListener(AppointmentDiverDetailsActivity appointmentDiverDetailsActivity) {
        activity = appointmentDiverDetailsActivity;
    }

    public void onLoadMore(PullToRefreshView view) {
        // Nothing happens until an appointment is set, so page is not advanced without a matching
        // request.
        if (activity.appointment != null) {
            // page is advanced before the request; a failed load steps it back.
            activity.page = 1 + activity.page;
            activity.loadTogetherList(activity.page, "10", true, false, activity.appointment.getId());
            // The input area returns to its default state so the new rows are not covered by an
            // open reply or face panel.
            activity.replyLayout.setVisibility(View.GONE);
            activity.inputBarLayout.setVisibility(View.VISIBLE);
            activity.faceView.setVisibility(View.GONE);
        }
    }

    final AppointmentDiverDetailsActivity activity;
}
