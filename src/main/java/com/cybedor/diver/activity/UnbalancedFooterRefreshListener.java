/*
 * Loads the next page of money in transit when the list is pulled up at its foot. The page counter
 * is shared with the header listener.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.PullToRefreshView;

/**
 * Pulling the money in transit up loads its next page.
 */
class UnbalancedFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {

    final WalletUnbalancedMoneyActivity activity;

    UnbalancedFooterRefreshListener(WalletUnbalancedMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Incremented before the call. After the first page (1), a pull asks for page 2, then 3,
        // until the header listener sets it back to 1.
        activity.pageNo++;
        activity.loadRecords(true, activity.pageNo, "10");
    }
}
