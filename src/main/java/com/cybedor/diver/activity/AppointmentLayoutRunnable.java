/*
 * Measures the details screen after layout, stores the heights on the activity's fields, and then
 * resizes whichever list is showing. It reads each view's getHeight, which is 0 before layout, so
 * it must run after the views are laid out.
 */
package com.cybedor.diver.activity;

import android.view.View;
import com.cybedor.diver.util.ScreenUtils;

class AppointmentLayoutRunnable implements Runnable {

    final AppointmentDiverDetailsActivity activity;

    AppointmentLayoutRunnable(AppointmentDiverDetailsActivity appointmentDiverDetailsActivity) {
        activity = appointmentDiverDetailsActivity;
    }

    @Override
    public void run() {
        activity.topHeight    = activity.rootLayout.getHeight();
        activity.bottomHeight = activity.inputBarLayout.getHeight();
        activity.titleHeight  = activity.titleView.getHeight();
        // This is the space left for content: the root height minus the input bar, a fixed 44 dp
        // strip and the footer. For example, at 3x density, 1800 - 150 - 132 - 100 = 1418 px.
        activity.contentHeight = ((activity.topHeight - activity.bottomHeight)
                - ScreenUtils.dpToPx(activity, 44.0f)) - activity.footerLayout.getHeight();

        // Only the visible one of the member list and the photo grid is resized: true goes with
        // the member adapter and false with the photo adapter.
        if (activity.listView.getVisibility() == View.VISIBLE) {
            activity.adjustGridHeight(activity.memberAdapter, true, activity.listView);
        } else {
            activity.adjustGridHeight(activity.photoAdapter, false, activity.photoGrid);
        }
    }
}
