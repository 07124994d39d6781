package com.cybedor.diver.activity;

import com.cybedor.diver.util.ScreenUtils;

class LayoutMeasureRunnable implements Runnable {
    private final boolean animated;
    final DetailsBarPostActivity activity;

    LayoutMeasureRunnable(DetailsBarPostActivity detailsBarPostActivity, boolean paramBoolean) {
        this.activity = detailsBarPostActivity;
        this.animated = paramBoolean;
    }

    /**
     * Runs after layout, so the measured heights are real. Example: root 1600, bar 120, 44dp at
     * density 3 = 132, tabs 100 gives a limit of 1248.
     */
    public void run() {
        int i = this.activity.rootLayout.getHeight();
        int j = this.activity.bottomBar.getHeight();
        this.activity.scrollState = this.activity.contentContainer.getHeight();
        this.activity.listHeightLimit = (i - j - ScreenUtils.dpToPx(this.activity, 44.0F) - this.activity.tabGroup.getHeight());
        this.activity.adjustListHeight(this.animated);
    }
}
