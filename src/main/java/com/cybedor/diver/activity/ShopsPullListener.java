package com.cybedor.diver.activity;

import com.cybedor.diver.widget.pullview.PullListener;

class ShopsPullListener implements PullListener {

    final DiverShopsActivity activity;

    ShopsPullListener(DiverShopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A refresh reloads page 1 with the current item count as a string, or "0" before an
        // adapter exists.
        String shopCount = "0";
        if (activity.shopListAdapter != null) {
            shopCount = activity.shopListAdapter.getCount() + "";
        }
        activity.loadShops(1, shopCount, false, activity.keyword);
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request, and 10 items are asked for.
        activity.currentPage++;
        activity.loadShops(activity.currentPage, "10", true, activity.keyword);
    }
}
