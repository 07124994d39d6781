/*
 * Fetches one page of seal-searched diving records for the current user and merges it into
 * RecordListPage.items. The cached first page of size 10 comes through produceResult and onResult
 * and fills items only while items is empty. onSuccess replaces or appends the rows, switches
 * between the list and the empty view, and scrolls to the first new row after an append. onFailure
 * ends the refresh and steps pageIndex back after a failed append.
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

class RecordSealListTask extends CachedResultTask {
    final RecordListPage page;
    private final String pageNum;
    private final String pageSize;
    /**
     * True for load-more, where the response is added to items; false replaces items with the
     * response.
     */
    private final boolean append;

    RecordSealListTask(RecordListPage listPage, String number, String size, boolean appendFlag) {
        page = listPage;
        pageNum = number;
        pageSize = size;
        append = appendFlag;
    }

    @Override
    public ResponseBean compute() {
        return new DivingRecordApi().searchDivingRecordBySeal(TApplication.currentUser.getUserId(), this.pageNum, this.pageSize, "");
    }

    @Override
    public void onSuccess(ResponseBean response) {
        ArrayList responseList = ((ListBean) response.getObject()).getModelList();
        // Unlike RecordListTask, this clear depends on the request arguments being page "1" and
        // size "10", not on pageIndex.
        if(pageNum.equals("1") && pageSize.equals("10")){
            page.items.clear();
        }
        if (append) {
            page.items.addAll(responseList);
        } else {
            page.items.clear();
            page.items.addAll(responseList);
        }

        page.listView.onRefreshComplete();
        if (responseList.toString().equals("[]")) {
            page.adapter.notifyDataSetChanged();
            // On page 1 an empty response hides the list itself and shows the empty view; on later
            // pages only pull-up is disabled.
            if (page.pageIndex == 1) {
                page.listView.setVisibility(View.GONE);
                page.emptyView.setVisibility(View.VISIBLE);
            }
            page.listView.setPullUpRefreshEnabled(false);
        } else {
            page.listView.setPullUpRefreshEnabled(true);
            page.listView.setVisibility(View.VISIBLE);
            page.emptyView.setVisibility(View.GONE);
            page.adapter.notifyDataSetChanged();
            //滑动判断
            if (append
                    && !page.items.isEmpty()
                    && !(page.items.size() <= 0)
                    && !String.valueOf(responseList).equals("[]")
                    && !(responseList.size() <= 0)) {
                // This is 60, minus the pixel value of 25dp. That
                // total is converted again as dp and offsets the first newly added row.
                int pix = ScreenUtils.dpToPx(page.getContext(), 25);
                // For example, with 15 items of which 5 are new, the selection goes to index 10,
                // the first new row.
                page.listView.getRefreshableView().setSelectionFromTop(page.items.size() - responseList.size(), page.listView.getRefreshableView().getScrollY()
                        + ScreenUtils.dpToPx(page.getContext(), (60 - pix)));
            }

        }

    }

    @Override
    public ResponseBean produceResult() {
        // Only page "1" with size "10" reads the cache; every other request returns null.
        if (pageSize.equals("10") && pageNum.equals("1")) {
            return loadCachedResult("partnerOutService.searchDivingRecordBySeal", DiveRecordBean3.class);
        } else {
            return null;
        }
    }

    @Override
    public void onFailure(ResponseBean response) {
        page.listView.onRefreshComplete();
        // A failed append past page 1 steps pageIndex back, for example from 2 to 1, so the same
        // page is requested next time.
        if (append && page.pageIndex > 1) {
            page.pageIndex--;
        }
        ToastUtil.showToast(page.context, response.getInfo());
    }

    @Override
    public void onResult(ResponseBean result) {
        ArrayList responseList = ((ListBean) result.getObject()).getModelList();
        // The cache fills items only when items is empty, so rows already shown are not replaced.
        if (page.items.size() < 1) {
            page.items.clear();
            page.items.addAll(responseList);
        }
        if (responseList.toString().equals("[]")) {
            if (page.pageIndex == 1) {
                page.listView.setVisibility(View.GONE);
                page.emptyView.setVisibility(View.VISIBLE);
            }
            page.listView.setPullUpRefreshEnabled(false);
        } else {
            page.listView.setVisibility(View.VISIBLE);
            page.emptyView.setVisibility(View.GONE);
            page.adapter.notifyDataSetChanged();
        }
    }
}
