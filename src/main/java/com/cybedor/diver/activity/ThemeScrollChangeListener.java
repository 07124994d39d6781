package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import com.cybedor.diver.view.CustomScrollView;

/**
 * The theme's title bar fades in over the first half of the header's height as the page scrolls.
 */
class ThemeScrollChangeListener implements CustomScrollView.OnScrollChangeListener {

    final VideoThemeDetailsActivity activity;

    ThemeScrollChangeListener(VideoThemeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int scrollY) {
        int half = activity.findViewById(R.id.headerLayout).getHeight() / 2;
        if (scrollY <= 0) {
            activity.titleView.setViewAlpha(0f);
        } else if (scrollY < half) {
            activity.titleView.setViewAlpha((float) scrollY / (float) half);
        } else {
            activity.titleView.setViewAlpha(1f);
        }
    }
}
