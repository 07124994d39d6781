package com.cybedor.diver.activity;

import com.cybedor.diver.widget.pullview.PullToRefreshBase;

/**
 * Pulling the exchange records down reloads the first page; pulling up loads the next.
 */
class ConversionRecordRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final ConversionRecordActivity activity;

    ConversionRecordRefreshListener(ConversionRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh() {
        activity.page = 1;
        activity.fetchRecords("" + activity.page, "10", true);
    }

    @Override
    public void onPullUpToRefresh() {
        activity.page++;
        activity.fetchRecords("" + activity.page, "10", false);
    }
}
