/*
 * Fetches one page of the current user's cloud history and applies it to HistoryPage. compute
 * calls CloudApi.listClouds. onSuccess merges the result into items, toggles pull-up loading and
 * the empty view, and on an append scrolls to the new rows. onFailure ends the refresh, steps
 * pageIndex back for an append past page 1 and shows the error info. onResult replaces items with
 * a cached list.
 */
package com.cybedor.diver.view.fragment;

import android.view.View;

import com.cybedor.diver.api.CloudApi;
import com.cybedor.diver.bean.AppointmentInfo;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * Loads one page of history from the cloud API. When pageNum is "1" and useCache is set, a cached
 * list may be shown through produceResult and onResult.
 */
class LoadHistoryTask
extends CachedResultTask {
    final HistoryPage page;
    private final String pageNum;
    private final boolean useCache;
    private final String pageSize;
    private final String state;
    private final boolean append;

    LoadHistoryTask(HistoryPage historyPage, String pageNum, boolean useCache, String pageSize, String state, boolean append) {
        this.page = historyPage;
        this.pageNum = pageNum;
        this.useCache = useCache;
        this.pageSize = pageSize;
        this.state = state;
        this.append = append;
    }

    @Override
    public ResponseBean compute() {
        // TApplication.currentUser must be set. state is passed through, followed by an empty last
        // argument.
        return new CloudApi().listClouds(TApplication.currentUser.getUserId(), this.pageNum, this.pageSize, this.useCache, this.state, "");
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        // Here the success object is the list itself, whereas onResult unwraps its list from a
        // ListBean.
        ArrayList<AppointmentInfo> loaded = (ArrayList<AppointmentInfo>)responseBean.getObject();
        // Page "1" always clears, and a non-append load clears too. Only an appended later page
        // keeps the old items.
        if (this.pageNum.equals("1")) {
            this.page.items.clear();
        }
        if (this.append) {
            this.page.items.addAll(loaded);
        } else {
            this.page.items.clear();
            this.page.items.addAll(loaded);
        }
        this.page.listView.onRefreshComplete();
        // For an ArrayList, toString gives "[]" only when the list is empty. An empty page stops
        // further pull-up loads. An empty later page leaves the old items on screen, while an
        // empty page 1 swaps the list for emptyView.
        if (loaded.toString().equals("[]")) {
            this.page.listView.setPullUpRefreshEnabled(false);
            if (this.pageNum.equals("1")) {
                this.page.listView.setVisibility(View.GONE);
                this.page.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            this.page.listView.setPullUpRefreshEnabled(true);
            this.page.listView.setVisibility(View.VISIBLE);
            this.page.emptyView.setVisibility(View.GONE);
            this.page.adapter.notifyDataSetChanged();
            if (this.append && !this.page.items.isEmpty() && this.page.items.size() > 0 && !loaded.toString().equals("[]") && loaded.size() > 0) {
                // Scroll so the first newly loaded item stays in view
                int pix = ScreenUtils.dpToPx(this.page.getContext(), 25.0f);
                // firstNew is the index of the first new item. With 30 items after appending 10, it
                // is 20.
                int firstNew = this.page.items.size() - loaded.size();
                int top = this.page.listView.getRefreshableView().getScrollY() + ScreenUtils.dpToPx(this.page.getContext(), 60 - pix);
                this.page.listView.getRefreshableView().setSelectionFromTop(firstNew, top);
            }
        }
    }

    @Override
    public ResponseBean produceResult() {
        // Only a first-page request that allows the cache reads the result stored under
        // "cloudOutService.cloudList". Any other request returns null.
        if (this.pageNum.equals("1") && this.useCache) {
            return this.loadCachedResult("cloudOutService.cloudList", AppointmentInfo.class);
        }
        return null;
    }

    @Override
    public void onFailure(ResponseBean responseBean) {
        this.page.listView.onRefreshComplete();
        // Only an append past page 1 steps back, so the next load-more retries the same page. A
        // refresh leaves pageIndex as it is.
        if (this.append && this.page.pageIndex > 1) {
            --this.page.pageIndex;
        }
        // responseBean.getInfo() must be non-null.
        ToastUtil.show(this.page.context, responseBean.getInfo().toString());
    }

    @Override
    public void onResult(ResponseBean responseBean) {
        ArrayList<AppointmentInfo> cached = ((ListBean)responseBean.getObject()).getModelList();
        // The cached items replace the whole list. Pull-up loading and the empty view are left
        // unchanged.
        this.page.items.clear();
        this.page.items.addAll(cached);
        this.page.adapter.notifyDataSetChanged();
    }
}
