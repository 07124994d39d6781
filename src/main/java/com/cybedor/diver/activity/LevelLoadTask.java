/*
 * Asks the wallet API for one page of levels for the signed-in user and merges the answer into the
 * level screen's list. On success it also refreshes the header and ends the pull-to-refresh
 * spinner. On failure it shows the server's message and ends the spinner.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.WalletApi;
import com.cybedor.diver.bean.LevelItem;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * Loads one page of the points levels into the level screen; page "1" replaces the list, later
 * pages add to it. The header shows the diver's level and points again.
 */
class LevelLoadTask extends BaseRequestTask {
    final MyLevelActivity activity;
    private final String page;
    private final String pageSize;

    LevelLoadTask(MyLevelActivity activity, String page, String pageSize) {
        this.activity = activity;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public ResponseBean compute() {
        return WalletApi.findLevels(TApplication.currentUser.getUserNo(), page, pageSize);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(ResponseBean result) {
        // The page is compared as text, so only the exact string "1" counts as the first page and
        // clears the list.
        if ("1".equals(page)) {
            activity.items.clear();
        }
        activity.items.addAll((ArrayList<LevelItem>) result.getObject());
        activity.adapter.notifyDataSetChanged();
        activity.refreshHeader();
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onFailure(ResponseBean result) {
        ToastUtil.show(activity, result.getInfo());
        // A failed later page rolls the screen's page counter back so the next pull asks for it
        // again. For example, a failed page "3" with activity.page at 3 sets it to 2. Page 1 and
        // pages the screen has already moved past are left alone.
        if (activity.page > 1 && page.equals(activity.page + "")) {
            activity.page--;
        }
        activity.listView.onRefreshComplete();
    }
}
