/*
 * Measures DetailsBarPostActivity's laid-out views, stores the content height and the height limit
 * for its list, then calls adjustListHeight with the stored animated flag.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.util.ScreenUtils;

class LayoutMeasureRunnable implements Runnable {
    private final boolean animated;
    final DetailsBarPostActivity activity;

    LayoutMeasureRunnable(DetailsBarPostActivity detailsBarPostActivity, boolean animated) {
        this.activity = detailsBarPostActivity;
        this.animated = animated;
    }

    public void run() {
        int rootHeight = this.activity.rootLayout.getHeight();
        int barHeight = this.activity.bottomBar.getHeight();
        this.activity.scrollState = this.activity.contentContainer.getHeight();
        // The limit is the root height minus the bottom bar, 44dp and the tab group, e.g. 1800 −
        // 150 − 132 (44dp at 3x density) − 120 = 1398 px.
        this.activity.listHeightLimit = (rootHeight - barHeight - ScreenUtils.dpToPx(this.activity, 44.0F) - this.activity.tabGroup.getHeight());
        this.activity.adjustListHeight(this.animated);
    }
}
