/*
 * Loads one page of diving records matching a keyword for the current user and merges it into the
 * activity's searchRecords list, shown by searchAdapter. The rows come from the response
 * ListBean's model list. An append adds rows and scrolls to the first new one, any other load
 * replaces them, and a failed append steps the activity's page counter back.
 */
package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.R;
import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class SearchRecordLoadTask extends BaseRequestTask {

    final SelectSearchRecordActivity activity;
    private final String pageNo;
    private final String pageSize;
    private final String keyword;
    private final boolean append;

    SearchRecordLoadTask(SelectSearchRecordActivity activity, Context completionCackbackProvider, String messageWhenError, boolean showMessage, String pageNo, String pageSize, String keyword, boolean append) {
        super(completionCackbackProvider, messageWhenError, showMessage);

        this.activity = activity;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.keyword = keyword;
        this.append = append;
    }

    @Override
    public ResponseBean compute() {
        DivingRecordApi api = new DivingRecordApi();
        return api.searchDivingRecords(TApplication.currentUser.getUserNo(), pageNo, pageSize, keyword);
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        ArrayList pageRecords = ((ListBean) responseBean.getObject()).getModelList();
        // Unlike the cloud page task, this clear depends on the activity's pageIndex, not on the
        // page this task requested.
        if (activity.pageIndex == 1) {
            activity.searchRecords.clear();
        }
        if (append) {
            activity.searchRecords.addAll(pageRecords);
        } else {
            activity.searchRecords.clear();
            activity.searchRecords.addAll(pageRecords);
        }
        activity.listView.onRefreshComplete();
        // The adapter is notified on every success, even when the page is empty.
        activity.searchAdapter.notifyDataSetChanged();
        // After appending new rows, scroll so the first new row shows. Example: 10 old rows plus
        // 10 new rows selects index 20 - 10 = 10. The offset is scrollY + 60 dp.
        if (append && !activity.searchRecords.isEmpty() && activity.searchRecords.size() > 0 && !pageRecords.toString().equals("[]") && pageRecords.size() > 0) {
            activity.listView.getRefreshableView().setSelectionFromTop(activity.searchRecords.size() - pageRecords.size(),
                    (activity.listView.getRefreshableView().getScrollY() + ScreenUtils
                            .dpToPx(activity, 60)));
        }
        // The no-records toast shows only when the merged list is empty, not merely when this page
        // is.
        if (activity.searchRecords.size() <= 0) {
            ToastUtil.showLongToast(activity, activity.getString(R.string.no_records));
        }
    }

    @Override
    public void onFailure(ResponseBean responseBean) {
        activity.listView.onRefreshComplete();
        // Any failed append past page 1 steps the counter back, without checking which page this
        // task asked for; for example, 3 becomes 2.
        if (append && activity.pageIndex > 1) {
            activity.pageIndex--;
        }
        ToastUtil.showToast(activity, responseBean.getInfo());
    }

}
