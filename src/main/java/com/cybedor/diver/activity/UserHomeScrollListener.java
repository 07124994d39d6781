/*
 * Moves the user home header with the current page's list. Each scroll slides the header up by the
 * list's scroll distance, up to its own height. It also updates the shared indicatorOffset and
 * allows refresh only while the header is fully down.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.ListView;

import com.cybedor.diver.interf.ListScrollListener;

class UserHomeScrollListener implements ListScrollListener {

    final UserHomePageActivity activity;

    UserHomeScrollListener(UserHomePageActivity userHomePageActivity) {
        activity = userHomePageActivity;
    }

    @Override
    public void onScrollStateChanged(int state) {
    }

    @Override
    public void onScroll(ListView listView, int firstVisibleItem, int visibleItemCount,
                          int totalItemCount, int position) {
        // Scrolls arrive with the page position of their list, and only the current page's list
        // moves the header.
        if (activity.pager.getCurrentItem() == position) {
            int scrollY = activity.computeScrollY(listView);
            if (scrollY > 0 && activity.contentView.getVisibility() == View.GONE) {
                activity.contentView.setVisibility(View.VISIBLE);
            }
            // Clamp example: with headerHeight 300, scrollY 120 gives -120 and scrollY 500 gives
            // -300, so the header never moves past its height.
            activity.contentView.setTranslationY(Math.max(-scrollY, -activity.headerHeight));

            activity.indicatorOffset = activity.contentView.getHeight()
                    + activity.contentView.getTranslationY();

            if (activity.contentView.getTranslationY() == 0.0f) {
                activity.refreshEnabled = true;
            } else {
                activity.refreshEnabled = false;
            }
        }
    }
}
