/*
 * Loads dive records and merges them into the record activity's list, shown through its adapter
 * and pull-to-refresh list. produceResult loads a cached result under the searchDivingRecord key,
 * and onResult fills the list from a result only when the list is empty. The network result then
 * replaces the list or appends to it, depending on refresh and page. A failure stops the refresh
 * animation and undoes the page step a load-more took.
 */
package com.cybedor.diver.activity;


import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.LoginManager;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class RecordSearchTask extends CachedResultTask {

    /**
     * When true, new results are appended to the list; when false, they replace it.
     */
    private final boolean refresh;
    private final String searchType;
    private final String userId;
    private final DiverRecordActivity activity;
    
    RecordSearchTask(DiverRecordActivity activity, String userId, String searchType, boolean refresh) {
        this.activity = activity;
        this.userId = userId;
        this.searchType = searchType;
        this.refresh = refresh;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public ResponseBean compute() {
        DivingRecordApi mApi = new DivingRecordApi();
        // Passes the current user's id first, then the target userId and searchType, with the last
        // filter left empty.
        return mApi.searchDivingRecords(TApplication.currentUser.getUserId(), this.userId, this.searchType, "");
    }

    @Override
    public void onSuccess(ResponseBean result) {
        ArrayList list = ((ListBean) result.getObject()).getModelList();
        // On page 1 the list is cleared first, so even an appending load starts from an empty
        // list.
        if (activity.page == 1) {
            activity.records.clear();
        }
        if (refresh) {
            activity.records.addAll(list);
        } else {
            activity.records.clear();
            activity.records.addAll(list);
        }

        // ready to refresh.
        activity.recordList.onRefreshComplete();
        // An empty page, printed as "[]", turns off pull-up loading; a page with records turns it
        // back on.
        if (list.toString().equals("[]")) {
            activity.recordList.setPullUpRefreshEnabled(false);
            activity.recordAdapter.notifyDataSetChanged();
        } else {
            activity.recordList.setPullUpRefreshEnabled(true);
            LoginManager.saveUser(TApplication.currentUser);
            activity.recordAdapter.notifyDataSetChanged();

            // Moves the first new row into view; e.g. 20 records after appending 10 selects index
            // 10, offset by scrollY plus 60 dp.
            if (refresh && !activity.records.isEmpty() && activity.records.size() > 0
                    && !list.toString().equals("[]") && list.size() > 0) {
                // compute reference position if user pull up to refresh.
                activity.recordList.getRefreshableView().setSelectionFromTop(activity.records.size()
                        - list.size(), activity.recordList.getRefreshableView().getScrollY()
                        + ScreenUtils.dpToPx(activity, 60));
            }
        }
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public ResponseBean produceResult() {
        return loadCachedResult("partnerOutService.searchDivingRecord", DiveRecordBean3.class);
    }

    @Override
    public void onFailure(ResponseBean result) {
        activity.recordList.onRefreshComplete();
        // Undoes the page increment made before a load-more request, e.g. page 4 back to 3, so the
        // next pull-up retries the same page; page 1 is never lowered.
        if (refresh && activity.page > 1) {
            activity.page--;
        }
        ToastUtil.showToast(activity, result.getInfo());
    }
    
    @Override
    public void onResult(ResponseBean result) {
        // A result here fills the list only when it is empty, so it never overwrites records that
        // are already loaded.
        if (activity.records.size() <= 0) {
            activity.records.addAll(((ListBean) result.getObject()).getModelList());
        }
        activity.recordAdapter.notifyDataSetChanged();
    }
}
