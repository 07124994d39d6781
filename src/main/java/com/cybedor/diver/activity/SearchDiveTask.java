package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ShopApi;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * Runs the dive shop search for the search screen and fills typeThreeItems. With loadMore the new
 * page is appended; otherwise it replaces the list.
 */
class SearchDiveTask extends BaseRequestTask {

    final DiverSearchActivity activity;
    private final String keyword;
    private final String region;
    private final String sortOrder;
    private final boolean loadMore;

    SearchDiveTask(DiverSearchActivity activity, Context context, String message, boolean cancelable,
                   String keyword, String region, String sortOrder, boolean loadMore) {
        super(context, message, cancelable);

        this.activity = activity;
        this.keyword = keyword;
        this.region = region;
        this.sortOrder = sortOrder;
        this.loadMore = loadMore;
    }

    @Override
    public ResponseBean compute() {
        // Concatenating with "" always gives a string; a null keyword is sent as the text "null".
        // No user token is passed.
        return new ShopApi().findDiveShops(keyword + "", region, null, sortOrder, "");
    }

    @Override
    public void onSuccess(ResponseBean response) {
        OperaSubmitter.submit("03_07");
        // The response object is cast to ListBean, and the page is added unchecked.
        ArrayList typeThreeItem = ((ListBean) response.getObject()).getModelList();
        if (loadMore) {
            activity.typeThreeItems.addAll(typeThreeItem);
        } else {
            activity.typeThreeItems.clear();
            activity.typeThreeItems.addAll(typeThreeItem);
        }
        activity.resultList.onRefreshComplete();
        // An empty overall list shows a toast. An empty latest page on a non-empty list only turns
        // off pull-up.
        if (activity.typeThreeItems.size() > 0) {
            if (typeThreeItem.toString().equals("[]")) {
                activity.resultList.setPullUpRefreshEnabled(false);
            } else {
                activity.resultList.setPullUpRefreshEnabled(true);
            }
        } else {
            ToastUtil.showToast(activity, activity.getString(R.string.no_data));
        }
        activity.typeThreeAdapter.notifyDataSetChanged();

        // after loading more, show the first newly loaded item
        if (loadMore) {
            if (!activity.typeThreeItems.isEmpty() && activity.typeThreeItems.size() > 0
                    && !typeThreeItem.toString().equals("[]") && typeThreeItem.size() > 0) {
                // This selects the first new item. With 50 items after a page of 10, the index is
                // 40. The extra offset is 0 dp, so the item is placed at the top of the list.
                int defaultScrollOffset = 0;
                activity.resultList.getRefreshableView().setSelectionFromTop(
                        activity.typeThreeItems.size() - typeThreeItem.size(),
                        activity.resultList.getRefreshableView().getScrollY()
                                + ScreenUtils.dpToPx(activity, defaultScrollOffset + defaultScrollOffset / 2));
            }
        }
    }

    /**
     * A failure shows the no-data message and leaves the list unchanged. A failed load-more steps
     * the page back, so that page is asked for again.
     */
    @Override
    public void onFailure(ResponseBean response) {
        activity.resultList.onRefreshComplete();
        if (loadMore && activity.page > 1) {
            activity.page--;
        }
        ToastUtil.showToast(activity, activity.getString(R.string.no_data));
    }
}
