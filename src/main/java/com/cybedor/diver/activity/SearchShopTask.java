/*
 * Runs a dive-site search for DiverSearchActivity as a request task and writes the results into
 * the activity's typeTwoItems list, adapter and pull-to-refresh list. compute builds the request
 * from the keyword, region and sort order plus the current user's token. onSuccess either replaces
 * or appends the returned page, depending on loadMore, then updates pull-up loading and the scroll
 * position. onFailure ends the refresh and, for a load-more, steps back the page counter that the
 * activity shares. The activity's list, items and adapter must exist before the task reports back.
 */
package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.R;
import com.cybedor.diver.api.TourRequest;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class SearchShopTask extends BaseRequestTask {

    final DiverSearchActivity activity;
    private final String keyword;
    private final String region;
    private final String sortOrder;
    private final boolean loadMore;

    SearchShopTask(DiverSearchActivity activity, Context context, String message, boolean cancelable,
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
        // TApplication.currentUser must be non-null here, because its token is read before the
        // request is made; the two nulls and the empty string fill the parameters this search
        // leaves unset.
        return TourRequest.findDiveSites(TApplication.currentUser.getToken(), keyword, region,
                null, null, sortOrder, "");
    }

    @Override
    public void onSuccess(ResponseBean response) {
        OperaSubmitter.submit("03_09");
        // The page is read as a raw ArrayList from the ListBean, so a response whose object is not
        // a ListBean fails here with a ClassCastException.
        ArrayList typeTwoItem = ((ListBean) response.getObject()).getModelList();
        // A load-more appends to what is already shown, while a fresh search clears first, so
        // results of an old query never mix with a new one.
        if (loadMore) {
            activity.typeTwoItems.addAll(typeTwoItem);
        } else {
            activity.typeTwoItems.clear();
            activity.typeTwoItems.addAll(typeTwoItem);
        }
        activity.resultList.onRefreshComplete();
        if (activity.typeTwoItems.size() > 0) {
            // A page that prints as "[]" is empty, so pull-up loading stops; any page with items
            // turns it back on.
            if (typeTwoItem.toString().equals("[]")) {
                activity.resultList.setPullUpRefreshEnabled(false);
            } else {
                activity.resultList.setPullUpRefreshEnabled(true);
            }
        } else {
            ToastUtil.showToast(activity, activity.getString(R.string.no_data));
        }
        activity.typeTwoAdapter.notifyDataSetChanged();

        // after loading more, show the first newly loaded item
        if (loadMore) {
            if (!activity.typeTwoItems.isEmpty() && activity.typeTwoItems.size() > 0
                    && !typeTwoItem.toString().equals("[]") && typeTwoItem.size() > 0) {
                // This selects the first item of the appended page. The extra offset is 0 dp, so
                // the item is placed at the top of the list.
                int defaultScrollOffset = 0;
                // For example, 25 items after an appended page of 5 gives row 20, whose top is
                // placed at the list view's current scrollY plus the 0 dp offset.
                activity.resultList.getRefreshableView().setSelectionFromTop(
                        activity.typeTwoItems.size() - typeTwoItem.size(),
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
        // The page > 1 guard keeps the counter from dropping below 1.
        if (loadMore && activity.page > 1) {
            activity.page--;
        }
        ToastUtil.showToast(activity, activity.getString(R.string.no_data));
    }
}
