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

/**
 * Runs the tour search for the search screen and fills typeOneItems. With loadMore the new page is
 * appended; otherwise it replaces the list.
 */
class SearchTourTask extends BaseRequestTask {

    final DiverSearchActivity activity;
    private final String keyword;
    private final String region;
    private final String sortOrder;
    private final boolean loadMore;

    SearchTourTask(DiverSearchActivity activity, Context context, String message, boolean cancelable,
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
        // The token is read from the application's user info, so a user must be logged in before
        // this task runs.
        return TourRequest.findTours(TApplication.getUserInfo().getToken(), keyword, region, null,
                null, sortOrder, "");
    }

    @Override
    public void onSuccess(ResponseBean response) {
        OperaSubmitter.submit("03_08");
        // The response object is cast to ListBean, and the raw page is added to the list
        // unchecked.
        ArrayList typeOneItem = ((ListBean) response.getObject()).getModelList();
        if (loadMore) {
            activity.typeOneItems.addAll(typeOneItem);
        } else {
            activity.typeOneItems.clear();
            activity.typeOneItems.addAll(typeOneItem);
        }
        // The refresh indicator is stopped before the result checks, so it also stops when nothing
        // was found.
        activity.resultList.onRefreshComplete();
        // If the whole list is empty, a no-data toast is shown. If only the latest page is empty,
        // pull-up is turned off instead.
        if (activity.typeOneItems.size() > 0) {
            // an empty page means there is nothing more to load
            if (typeOneItem.toString().equals("[]")) {
                activity.resultList.setPullUpRefreshEnabled(false);
            } else {
                activity.resultList.setPullUpRefreshEnabled(true);
            }
        } else {
            // nothing found
            ToastUtil.showToast(activity, activity.getString(R.string.no_data));
        }
        // display list item in the list
        activity.typeOneAdapter.notifyDataSetChanged();

        // after loading more, show the first newly loaded item
        if (loadMore) {
            if (!activity.typeOneItems.isEmpty() && activity.typeOneItems.size() > 0
                    && !typeOneItem.toString().equals("[]") && typeOneItem.size() > 0) {
                // The offset uses the density scale as a dp count. At 480 dpi, 3 + 1 = 4 dp
                // is converted to px and added to the current scroll. With 30 items after a page
                // of 10, index 20 is selected.
                int defaultScrollOffset = (int) activity.getResources().getDisplayMetrics().density;
                activity.resultList.getRefreshableView().setSelectionFromTop(
                        activity.typeOneItems.size() - typeOneItem.size(),
                        activity.resultList.getRefreshableView().getScrollY()
                                + ScreenUtils.dpToPx(activity, defaultScrollOffset + defaultScrollOffset / 2));
            }
        }
    }

    /**
     * Any failure shows the same no-data message as an empty result, and the list is left as it
     * was. A failed load-more steps the page back, so that page is asked for again.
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
