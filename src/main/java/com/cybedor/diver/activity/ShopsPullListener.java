package com.cybedor.diver.activity;

import com.cybedor.diver.widget.pullview.PullListener;

class ShopsPullListener implements PullListener {

    final DiverShopsActivity activity;

    ShopsPullListener(DiverShopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A refresh reloads page 1 with the current item count as a string, or "10" (one page)
        // while the list is empty.
        String shopCount = "10";
        if (activity.shopListAdapter != null && activity.shopListAdapter.getCount() > 0) {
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
