/*
 * Drives paging for the bar-post search list. Both actions need a non-empty keyword and otherwise
 * only show a prompt. Load-more requests the next page of ten rows to append. Refresh fetches from
 * page 1 as many rows as the pages loaded so far.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.widget.pullview.PullListener;

class BarPostSearchPullListener implements PullListener {

    BarPostSearchPullListener(BarPostSearchActivity barPostSearchActivity) {
        activity = barPostSearchActivity;
    }

    public void onLoadMore() {
        if (TextUtils.isEmpty(activity.keyword)) {
            ToastUtil.show(activity, activity.getResources().getString(R.string.barpostsearch_content));
        } else {
            // page is advanced before the request; BarPostSearchTask steps it back on a failed
            // append while page is above 1.
            activity.page = 1 + activity.page;
            activity.searchBarPosts((new StringBuilder(String.valueOf(activity.page))).toString(), "10", true, activity.keyword, true);
        }
    }

    public void onRefresh() {
        if (TextUtils.isEmpty(activity.keyword)) {
            ToastUtil.show(activity, activity.getResources().getString(R.string.barpostsearch_content));
        } else {
            int pageSize = Integer.parseInt("10");
            // reload all pages loaded so far in one request
            String rows = (new StringBuilder(String.valueOf(activity.page * pageSize))).toString();
            // For example, at page 3 this asks for page 1 with 30 rows, replacing the results
            // without changing page.
            activity.searchBarPosts("1", rows, false, activity.keyword, false);
        }
    }

    final BarPostSearchActivity activity;
}
