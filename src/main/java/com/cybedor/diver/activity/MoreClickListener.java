/*
 * Loads the next page of the current theme's videos. The page is one past the activity's page
 * index, with ten videos per page.
 */
package com.cybedor.diver.activity;

import android.view.View;

/**
 * "More" loads the theme's next page of ten videos.
 */
class MoreClickListener implements View.OnClickListener {

    final VideoThemeDetailsActivity activity;

    MoreClickListener(VideoThemeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The index is raised before the request. From page 1, for example, the call asks for page
        // "2" with size "10".
        activity.pageIndex++;
        activity.loadThemeList("" + activity.pageIndex, "10", activity.themeId, true);
    }
}
