/*
 * Loads one page of cloud list entries for the current user and merges it into the activity's
 * records list, shown by the record adapter and the pull-to-refresh list view. Page "1" or a
 * non-append load replaces the rows; an append load adds them at the end. An empty page turns off
 * pull-up loading, and a failed append steps the activity's page counter back.
 */
package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.R;
import com.cybedor.diver.api.CloudApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class SearchPagedLoadTask extends BaseRequestTask {

    final SelectSearchRecordActivity activity;
    private final String pageNo;
    private final String pageSize;
    private final boolean cache;
    private final String state;
    private final String keyword;
    private final boolean append;

    SearchPagedLoadTask(SelectSearchRecordActivity activity, Context completionCackbackProvider, String messageWhenError, boolean showMessage, String pageIndex, String pageSize, boolean cache, String state, String keyword, boolean append) {
        super(completionCackbackProvider, messageWhenError, showMessage);

        this.activity = activity;
        this.pageNo = pageIndex;
        this.pageSize = pageSize;
        this.cache = cache;
        this.state = state;
        this.keyword = keyword;
        this.append = append;
    }

    @Override
    public ResponseBean compute() {
        CloudApi api = new CloudApi();
        // The page values, cache flag, state and keyword all go to listClouds unchanged, with the
        // current user's number.
        return api.listClouds(TApplication.currentUser.getUserNo(), pageNo, pageSize, cache, state, keyword);
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        // The response object is used as a raw ArrayList of rows.
        ArrayList pageRecords = (ArrayList) responseBean.getObject();
        // Page "1" always clears, so a first page starts the list afresh even when append is true.
        if (pageNo.equals("1")) {
            activity.records.clear();
        }
        if (append) {
            activity.records.addAll(pageRecords);
        } else {
            activity.records.clear();
            activity.records.addAll(pageRecords);
        }
        activity.listView.onRefreshComplete();
        if (activity.records.size() > 0) {
            // An empty page (an ArrayList prints as "[]") turns off pull-up loading, so no further
            // pages are requested, until a page with rows turns it back on. The adapter is not
            // notified in this case.
            if (pageRecords.toString().equals("[]")) {
                activity.listView.setPullUpRefreshEnabled(false);
            } else {
                activity.listView.setPullUpRefreshEnabled(true);
                activity.recordAdapter.notifyDataSetChanged();
                // This scrolls to the first new row. Example: 20 old rows plus 10 new rows selects
                // index 30 - 10 = 20, offset by scrollY + dpToPx(60).
                if (append && !activity.records.isEmpty() && activity.records.size() > 0 && !pageRecords.toString().equals("[]") && pageRecords.size() > 0) {
                    activity.listView.getRefreshableView().setSelectionFromTop(activity.records.size() - pageRecords.size(), (activity.listView.getRefreshableView().getScrollY() + ScreenUtils
                            .dpToPx(activity, 60)));
                }
            }

        } else {
            // With no rows at all, the adapter is told of the empty list and a long toast says
            // there are no records.
            activity.recordAdapter.notifyDataSetChanged();
            ToastUtil.showLongToast(activity, activity.getString(R.string.no_records));
        }
    }

    @Override
    public void onFailure(ResponseBean responseBean) {
        activity.listView.onRefreshComplete();
        // The counter steps back only if this task asked for the page the activity is now on.
        // Example: pageIndex 3 with pageNo "3" goes back to 2, while pageNo "2" leaves it at 3.
        if (append && activity.pageIndex > 1 && pageNo.equals(String.valueOf(activity.pageIndex))) {
            activity.pageIndex--;
        }
        ToastUtil.showToast(activity, responseBean.getInfo().toString());
    }

}
