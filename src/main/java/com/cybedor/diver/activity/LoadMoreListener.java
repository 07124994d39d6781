/*
 * Pull-to-load handler for chat history; pull-to-refresh does nothing.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.widget.pullview.PullListener;

public class LoadMoreListener implements PullListener {
    final ChatActivity activity;

    public LoadMoreListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // While a load is running, the page index is not advanced and a toast is shown instead, so
        // a second pull cannot skip a page. From page 1, the next pull loads page 2 with 10
        // records.
        if (!activity.loading) {
            activity.pageIndex = activity.pageIndex + 1;
            activity.loadMessages(1, activity.pageIndex, 10, true);
            return;
        }
        ToastUtil.show(activity, activity.getString(R.string.loading_history));
    }
}
