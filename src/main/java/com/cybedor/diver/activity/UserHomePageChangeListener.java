/*
 * When the pager selects a page, passes the header's current bottom edge to that page's fragment.
 * Scroll progress and state callbacks are ignored. Each fragment must implement
 * ListScrollListener, or the cast fails.
 */
package com.cybedor.diver.activity;

import android.support.v4.view.ViewPager;

import com.cybedor.diver.interf.ListScrollListener;

class UserHomePageChangeListener implements ViewPager.OnPageChangeListener {

    final UserHomePageActivity activity;

    UserHomePageChangeListener(UserHomePageActivity userHomePageActivity) {
        activity = userHomePageActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // If no scroll has set the offset yet, it is computed here as the header height plus its
        // translation: 600 + (-200) = 400.
        if (activity.indicatorOffset <= 0.0f) {
            activity.indicatorOffset = activity.contentView.getHeight()
                    + activity.contentView.getTranslationY();
        }
        ((ListScrollListener) activity.fragments.get(position)).onScrollStateChanged((int) activity.indicatorOffset);
    }
}
