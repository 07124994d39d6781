/*
 * Reacts to scrolling of a list in AppointmentDiverDetailsActivity: once the list leaves the idle
 * state, it hides the activity's title, hides the input bar and shows the footer. Nothing here
 * restores them when scrolling stops.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AbsListView;

class AppointmentScrollListener implements AbsListView.OnScrollListener {
    final AppointmentDiverDetailsActivity activity;

    AppointmentScrollListener(AppointmentDiverDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Per-frame scroll positions are ignored; only state changes matter.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch scrolling and flinging both pass this test, so any scroll start swaps the input
        // bar for the footer.
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            this.activity.titleView.showTitle(false);
            this.activity.inputBarLayout.setVisibility(View.GONE);
            this.activity.footerLayout.setVisibility(View.VISIBLE);
        }
    }
}
