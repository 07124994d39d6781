/*
 * Fetches a page of in-transit trades for the signed-in user, parses it with the shared
 * trade-record parser, and merges it into the screen's list; a pull-up appends, anything else
 * replaces.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.WalletApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.TradeRecord;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * Loads a page of the trades still in transit: a pull-up page is added below, any other
 * replaces the list.
 */
class LoadUnbalancedTask extends BaseRequestTask {

    final WalletUnbalancedMoneyActivity activity;
    final int pageNo;
    final String pageSize;
    final boolean isPullUpAction;
    /**
     * Set in compute from the parsed answer and read in onSuccess; it is empty rather than null
     * when nothing was parsed.
     */
    ArrayList<TradeRecord> page;

    LoadUnbalancedTask(WalletUnbalancedMoneyActivity activity, int pageNo, String pageSize, boolean isPullUpAction) {
        this.activity = activity;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.isPullUpAction = isPullUpAction;
    }

    @Override
    public ResponseBean compute() {
        ResponseBean rb = WalletApi.findUnbalancedRecords(TApplication.currentUser.getUserNo(), String.valueOf(pageNo), pageSize);
        page = LoadTradeRecordsTask.parseRecords(rb);
        return rb;
    }

    @Override
    public void onSuccess(ResponseBean result) {
        if (!isPullUpAction) {
            activity.items.clear();
        }
        activity.items.addAll(page);
        activity.itemAdapter.notifyDataSetChanged();
        // Both refresh states end on every outcome, because the task does not track whether a
        // refresh or a load-more started it.
        activity.refreshView.onRefreshComplete();
        activity.refreshView.onLoadComplete();
    }

    @Override
    public void onFailure(ResponseBean result) {
        ToastUtil.show(activity, result.getInfo());
        // A failed pull-up rolls back the page counter the screen had advanced, but never below 1.
        // A failed refresh leaves the counter unchanged.
        if (isPullUpAction && activity.pageNo > 1) {
            activity.pageNo--;
        }
        activity.refreshView.onRefreshComplete();
        activity.refreshView.onLoadComplete();
    }
}
