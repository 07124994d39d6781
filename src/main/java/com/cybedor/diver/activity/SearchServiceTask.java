package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.R;
import com.cybedor.diver.api.EquipApi;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * Runs the equipment search for the search screen and fills typeFourItems. With loadMore the new
 * page is appended; otherwise it replaces the list.
 */
class SearchServiceTask extends BaseRequestTask {

    final DiverSearchActivity activity;
    private final String keyword;
    private final String region;
    private final String sortOrder;
    private final boolean loadMore;

    SearchServiceTask(DiverSearchActivity activity, Context context, String message, boolean cancelable,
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
        // The keyword goes in the fourth argument and the region in the fifth. No user token is
        // passed.
        return EquipApi.searchEquips(null, null, null, keyword, region, sortOrder, null);
    }

    @Override
    public void onSuccess(ResponseBean response) {
        OperaSubmitter.submit("03_06");
        // The response object is cast to ListBean, and the page is added unchecked.
        ArrayList typeFourItem = ((ListBean) response.getObject()).getModelList();
        if (loadMore) {
            activity.typeFourItems.addAll(typeFourItem);
        } else {
            activity.typeFourItems.clear();
            activity.typeFourItems.addAll(typeFourItem);
        }
        activity.resultList.onRefreshComplete();
        // An empty overall list shows a toast. An empty latest page on a non-empty list only turns
        // off pull-up.
        if (activity.typeFourItems.size() > 0) {
            if (typeFourItem.toString().equals("[]")) {
                activity.resultList.setPullUpRefreshEnabled(false);
            } else {
                activity.resultList.setPullUpRefreshEnabled(true);
            }
        } else {
            ToastUtil.showToast(activity, activity.getString(R.string.no_data));
        }
        activity.typeFourAdapter.notifyDataSetChanged();

        // after loading more, show the first newly loaded item
        if (loadMore) {
            if (!activity.typeFourItems.isEmpty() && activity.typeFourItems.size() > 0
                    && !typeFourItem.toString().equals("[]") && typeFourItem.size() > 0) {
                // This selects the first new item. With 20 items after a page of 10, the index is
                // 10. The extra offset is 0 dp, so the item is placed at the top of the list.
                int defaultScrollOffset = 0;
                activity.resultList.getRefreshableView().setSelectionFromTop(
                        activity.typeFourItems.size() - typeFourItem.size(),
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
