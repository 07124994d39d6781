/*
 * Reloads the money in transit from its first page when the list is pulled down at its head.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.PullToRefreshView;

/**
 * Pulling the money in transit down reloads its first page.
 */
class UnbalancedHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {

    final WalletUnbalancedMoneyActivity activity;

    UnbalancedHeaderRefreshListener(WalletUnbalancedMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resetting the shared counter lets a later footer pull continue from 2. This load passes
        // false where the footer's passes true.
        activity.pageNo = 1;
        activity.loadRecords(false, activity.pageNo, "10");
    }
}
