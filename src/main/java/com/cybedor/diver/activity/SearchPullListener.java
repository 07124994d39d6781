/*
 * Handles pull gestures on the search results and does nothing until a keyword has been searched.
 * Pull-down reruns the search from page 1 with a size that covers every page loaded so far.
 * Pull-up advances page and fetches the next 10.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;

import com.cybedor.diver.widget.pullview.PullListener;

class SearchPullListener implements PullListener {

    private final DiverSearchActivity activity;

    SearchPullListener(DiverSearchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh() {
        if (!TextUtils.isEmpty(activity.keyword)) {
            // For example, with page 3 a refresh requests page "1" with size "30".
            String nowShow = String.valueOf(activity.page * Integer.parseInt("10"));
            if (activity.searchType.equals("1")) {
                activity.searchTypeOne(activity.keyword, "1", nowShow, false);
            } else if (activity.searchType.equals("2")) {
                activity.searchTypeTwo(activity.keyword, "1", nowShow, false);
            } else if (activity.searchType.equals("3")) {
                activity.searchTypeThree(activity.keyword, "1", nowShow, false);
            } else if (activity.searchType.equals("4")) {
                activity.searchTypeFour(activity.keyword, "1", nowShow, false);
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (!TextUtils.isEmpty(activity.keyword)) {
            if (activity.searchType.equals("1")) {
                // page advances only when searchType is "1" to "4", so an unknown type leaves the
                // page count unchanged.
                activity.page += 1;
                activity.searchTypeOne(activity.keyword, String.valueOf(activity.page), "10", true);
            } else if (activity.searchType.equals("2")) {
                activity.page += 1;
                activity.searchTypeTwo(activity.keyword, String.valueOf(activity.page), "10", true);
            } else if (activity.searchType.equals("3")) {
                activity.page += 1;
                activity.searchTypeThree(activity.keyword, String.valueOf(activity.page), "10", true);
            } else if (activity.searchType.equals("4")) {
                activity.page += 1;
                activity.searchTypeFour(activity.keyword, String.valueOf(activity.page), "10", true);
            }
        }
    }
}
