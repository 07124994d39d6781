package com.cybedor.diver.activity;

import com.cybedor.diver.widget.pullview.PullToRefreshBase;

/**
 * Pulling the trade records down reloads the first page; pulling up loads the next.
 */
class TradeRecordRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final WalletTradeRecordActivity activity;

    TradeRecordRefreshListener(WalletTradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh() {
        activity.pageNo = 1;
        activity.loadRecords(false, activity.pageNo, "10");
    }

    @Override
    public void onPullUpToRefresh() {
        activity.pageNo++;
        activity.loadRecords(true, activity.pageNo, "10");
    }
}
