package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.bean.MenuItem;
import com.cybedor.diver.util.ItemSelectListener;

/**
 * Item选择监听器
 */
class NewsItemClickListener implements ItemSelectListener {
    final BuddyNewsDetailsActivity activity;

    /**
     * Keeps the activity so that each selected menu item is passed to its onMenuItemClick.
     */
    NewsItemClickListener(BuddyNewsDetailsActivity buddyNewsDetailsActivity) {
        this.activity = buddyNewsDetailsActivity;
    }

    @Override
    public void onItemSelected(View v, MenuItem item, int position) {
        // The view and position are ignored; only the selected item matters.
        activity.onMenuItemClick(item);
    }
}
