/*
 * On click, builds a ShareInfo from the screen's loaded theme and toggles a ShareDialog with it.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.util.ShareDialog;

/**
 * Opens the share panel for the theme: its description and cover.
 */
class ThemeShareClickListener implements View.OnClickListener {

    final VideoThemeDetailsActivity activity;

    ThemeShareClickListener(VideoThemeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // theme stays null until it has loaded, so a tap before then does nothing.
        if (activity.theme != null) {
            ShareInfo info = new ShareInfo();
            // The description fills the title slot; no id or content is set here.
            info.setTitle(activity.theme.getDescription());
            info.setImageUrl(activity.theme.getCoverUrl());
            new ShareDialog(activity, info).toggle();
        }
    }
}
