package com.cybedor.diver.activity;

import android.support.v4.view.ViewPager;

import com.cybedor.diver.interf.ListScrollListener;

class UserHomePageChangeListener implements ViewPager.OnPageChangeListener {

    final UserHomePageActivity activity;

    UserHomePageChangeListener(UserHomePageActivity userHomePageActivity) {
        activity = userHomePageActivity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // An offset of 0 or less means none has been computed yet. It is rebuilt with the same
        // formula as the scroll listener.
        if (activity.indicatorOffset <= 0.0f) {
            activity.indicatorOffset = activity.contentView.getHeight()
                    + activity.contentView.getTranslationY();
        }
        ((ListScrollListener) activity.fragments.get(i)).onScrollStateChanged((int) activity.indicatorOffset);
    }
}
