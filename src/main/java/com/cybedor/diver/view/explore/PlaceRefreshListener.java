/*
 * Turns pull gestures on a PlaceListView into page loads.
 */
package com.cybedor.diver.view.explore;

import com.cybedor.diver.widget.pullview.PullListener;

class PlaceRefreshListener implements PullListener {
    final PlaceListView owner;

    PlaceRefreshListener(PlaceListView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // 仅在刷新时加载第一页，且根据历次加载的情况调整pageSize避免其他页被清除
        String pageSize = String.valueOf(owner.pageNo
                * Integer.parseInt("10"));
        owner.loadPage("1", pageSize, false);
    }

    @Override
    public void onLoadMore() {
        owner.pageNo++;
        owner.loadPage(String.valueOf(owner.pageNo), "10", true);
    }

}
