/*
 * Fetches one page of the current user's diving records for RecordChartPage and merges it into
 * page.records. As a CachedResultTask it can also serve a cached first page of size 10 through
 * produceResult and onResult; that path fills records only while records is empty. onSuccess
 * replaces or appends the rows, updates the pull directions and the empty view, and after an
 * append scrolls to the first new row. onFailure ends the refresh and lowers pageIndex again after
 * a failed append.
 */
package com.cybedor.diver.view.fragment;

import android.view.View;

import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class RecordListTask extends CachedResultTask {
    final RecordChartPage page;
    private final String pageNum;
    private final String pageSize;
    /**
     * True for load-more, where the response is added to records; false replaces records with the
     * response.
     */
    private final boolean append;

    RecordListTask(RecordChartPage chartPage, String number, String size, boolean appendFlag) {
        page = chartPage;
        pageNum = number;
        pageSize = size;
        append = appendFlag;
    }

    @Override
    public ResponseBean compute() {
        return new DivingRecordApi().searchDivingRecord(TApplication.currentUser.getUserId(), this.pageNum, this.pageSize, "");
    }

    @Override
    public void onSuccess(ResponseBean response) {
        ArrayList responseList = ((ListBean) response.getObject()).getModelList();
        // On page 1 records is cleared even for an append, so a first page never lands after
        // earlier rows.
        if (page.pageIndex == 1) {
            page.records.clear();
        }
        if (append) {
            page.records.addAll(responseList);
        } else {
            page.records.clear();
            page.records.addAll(responseList);
        }

        page.refreshView.onRefreshComplete();

        // If the merged list ends up empty, both pull directions are disabled.
        if (page.records != null && page.records.size() == 0) {
            page.refreshView.setPullUpRefreshEnabled(false);
            page.refreshView.setPullDownRefreshEnabled(false);
        }

        // An empty response page, whose string form is "[]", disables pull-up; the empty view
        // appears only when pageIndex is 1.
        if (responseList.toString().equals("[]")) {
            if (page.pageIndex == 1) {
                page.emptyView.setVisibility(View.VISIBLE);
            }
            page.refreshView.setPullUpRefreshEnabled(false);
            page.adapter.notifyDataSetChanged();
        } else {
            page.refreshView.setPullUpRefreshEnabled(true);
            page.refreshView.setVisibility(View.VISIBLE);
            page.emptyView.setVisibility(View.GONE);
            page.adapter.notifyDataSetChanged();
            //滑动判断
            if (append
                    && !page.records.isEmpty()
                    && !(page.records.size() <= 0)
                    && !String.valueOf(responseList).equals("[]")
                    && !(responseList.size() <= 0)) {
                // This is 60 minus the pixel value of 25dp. That total is
                // converted again as dp and offsets the first newly added row.
                int pix = ScreenUtils.dpToPx(page.getContext(), 25);
                // For example, after 10 rows are appended to 20, the selection goes to index 20,
                // which is the first new row.
                page.refreshView.getRefreshableView().setSelectionFromTop(page.records.size() - responseList.size(), page.refreshView.getRefreshableView().getScrollY()
                        + ScreenUtils.dpToPx(page.getContext(), (60 - pix)));
            }
        }

    }

    @Override
    public ResponseBean produceResult() {
        // Only the default first request, page "1" with size "10", reads the cache; any other page
        // returns null.
        if (pageSize.equals("10") && pageNum.equals("1")) {
            return loadCachedResult("partnerOutService.searchDivingRecord", DiveRecordBean3.class);
        } else {
            return null;
        }
    }

    @Override
    public void onFailure(ResponseBean response) {
        page.refreshView.onRefreshComplete();
        // Only a failed append past page 1 steps pageIndex back, for example from 3 to 2, so the
        // next load-more asks for page 3 again.
        if (append && page.pageIndex > 1) {
            page.pageIndex--;
        }
        ToastUtil.showToast(page.context, response.getInfo());
    }

    @Override
    public void onResult(ResponseBean result) {
        ArrayList responseList = ((ListBean) result.getObject()).getModelList();
        // Cached rows are copied in only when records is empty, so rows already loaded are kept.
        if (page.records.size() < 1) {
            page.records.clear();
            page.records.addAll(responseList);
        }
        // Handles an empty cached list the same way as onSuccess, but the adapter is notified only
        // when the cached list has rows.
        if (responseList.toString().equals("[]")) {
            if (page.pageIndex == 1) {
                page.emptyView.setVisibility(View.VISIBLE);
            }
            page.refreshView.setPullUpRefreshEnabled(false);
        } else {
            page.refreshView.setVisibility(View.VISIBLE);
            page.emptyView.setVisibility(View.GONE);
            page.adapter.notifyDataSetChanged();
        }
    }
}
