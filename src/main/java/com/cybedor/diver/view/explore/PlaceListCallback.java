/*
 * Loads one page of dive sites for the current user into a PlaceListView and updates its
 * pull-to-refresh state. compute queries TourRequest.findDiveSites with the page number and page
 * size. onSuccess merges the result into owner.items, switches pull-up loading on or off and keeps
 * newly appended rows in view. Only the first ten-row page (page "1", size "10") uses the cache in
 * produceResult and onResult and makes the OperaSubmitter call. onFailure rolls back a page
 * increment made for load-more.
 */
package com.cybedor.diver.view.explore;

import com.cybedor.diver.R;
import com.cybedor.diver.api.TourRequest;
import com.cybedor.diver.bean.DiveSiteBean;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class PlaceListCallback extends CachedResultTask {
    final PlaceListView owner;
    private final String page;
    private final String pageSize;
    /**
     * True when a further page is appended. False when the list is replaced, as on pull-down
     * refresh.
     */
    private final boolean loadMore;

    PlaceListCallback(PlaceListView owner, String pageNo,
                         String pageSize, boolean loadMore) {
        this.owner = owner;
        this.page = pageNo;
        this.pageSize = pageSize;
        this.loadMore = loadMore;
    }

    @Override
    public ResponseBean compute() {
        return TourRequest.findDiveSites(
                TApplication.currentUser.getUserId(), page, pageSize, null, null,
                null, null);
    }

    @Override
    public void onSuccess(ResponseBean response) {
        if (page.equals("1") && pageSize.equals("10")) {
            OperaSubmitter.submit("03_10");
        }

        ListBean respData = (ListBean) response.getObject();
        @SuppressWarnings("unchecked")
        ArrayList<DiveSiteBean> sites = (ArrayList<DiveSiteBean>) respData
                .getModelList();
        // The first load is sent with loadMore true, so clearing while pageNo is 1 keeps it from
        // appending to old rows.
        if (owner.pageNo == 1) {
            owner.items.clear();
        }
        if (loadMore) {
            owner.items.addAll(sites);
        } else {
            owner.items.clear();
            owner.items.addAll(sites);
        }
        // An empty page is taken as the end of the data: pull-up loading is turned off and a
        // no-data toast is shown. Any non-empty page turns pull-up loading back on.
        if (sites.toString().equals("[]")) {
            owner.refreshView.setPullUpRefreshEnabled(false);
            ToastUtil.showToast(owner.context,
                    owner.context.getString(R.string.no_data));
        } else {
            owner.refreshView.setPullUpRefreshEnabled(true);
        }
        owner.refreshView.onRefreshComplete();
        owner.listAdapter
                .notifyDataSetChanged();
        // 让刷新结果可见
        if (loadMore && !owner.items.isEmpty() && owner.items.size() > 0
                && !sites.toString().equals("[]") && sites.size() > 0) {
            int dpToPx = ScreenUtils.dpToPx(owner.getContext(), 20);
            owner.refreshView
                    .getRefreshableView()
                    .setSelectionFromTop(
                            owner.items.size() - sites.size(),
                            owner.refreshView.getRefreshableView()
                                    .getScrollY()
                                    + ScreenUtils.dpToPx(owner.getContext(),
                                    60 - dpToPx));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public ResponseBean produceResult() {
        return page.equals("1") && pageSize.equals("10") ? loadCachedResult(
                "diveSiteOutService.findDiveSites", DiveSiteBean.class) : null;
    }

    @Override
    public void onFailure(ResponseBean response) {
        ToastUtil.showToast(owner.context, response.getInfo());
        // Undoes the increment made by PlaceRefreshListener.onLoadMore, so the next pull-up asks
        // for the failed page again. Page 1 is never decremented.
        if (loadMore && owner.pageNo > 1) {
            owner.pageNo--;
        }
        owner.refreshView.onRefreshComplete();
    }

    @Override
    public void onResult(ResponseBean response) {
        if (page.equals("1") && pageSize.equals("10")) {
            ListBean respData = (ListBean) response.getObject();
            @SuppressWarnings("unchecked")
            ArrayList<DiveSiteBean> sites = (ArrayList<DiveSiteBean>) respData
                    .getModelList();
            owner.items.clear();
            owner.items.addAll(sites);

            owner.listAdapter
                    .notifyDataSetChanged();
        }
    }
}
