/*
 * Fetches a page of records from RecordApi.searchWaitConfirmRecords for RecordSearchPage. Both the
 * live reply in onSuccess and the cached first page in onResult update totalCount, the title and
 * the load-more layout. onSuccess then replaces or appends items and scrolls after an append,
 * while onResult always replaces items. onFailure ends the refresh and steps pageIndex back after
 * a failed append.
 */
package com.cybedor.diver.view.fragment;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.RecordApi;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class RecordSearchTask extends CachedResultTask {
    final RecordSearchPage page;
    private final String pageNum;
    private final String pageSize;
    private final boolean append;

    RecordSearchTask(RecordSearchPage searchPage, String number, String size, boolean appendFlag) {
        page = searchPage;
        pageNum = number;
        pageSize = size;
        append = appendFlag;
    }

    @Override
    public ResponseBean compute() {
        return RecordApi.searchWaitConfirmRecords(TApplication.getUserInfo().getUserId(), this.pageNum, this.pageSize);
    }

    @Override
    public void onSuccess(ResponseBean response) {
        ArrayList<DiveRecordBean3> responseList = ((ListBean) response.getObject()).getModelList();
        //分页
        page.totalCount = ((ListBean) response.getObject()).getCount();
        // The title fills the search_result format with the total count; for example, a count of
        // 12 fills its placeholder with "12".
        page.titleView.setText(String.format(TApplication.appContext.getString(R.string.search_result), String.valueOf(page.totalCount)));
        // The threshold is 10: a total of 9 hides the load-more layout and a total of 10 shows it.
        if (page.totalCount >= 10) {
            page.loadMoreLayout.setVisibility(View.VISIBLE);            
        } else {
            page.loadMoreLayout.setVisibility(View.GONE);
        }
        // An append adds the page after the existing rows; otherwise items is replaced by the
        // response.
        if (append) {
            page.items.addAll(responseList);
        } else {
            page.items.clear();
            page.items.addAll(responseList);
        }

        page.listView.onRefreshComplete();

        // This checks the merged items, not the response, so an empty append onto existing rows
        // keeps the list visible.
        if (page.items != null && page.items.size() < 1) {
            page.listView.setVisibility(View.GONE);
            page.emptyView.setVisibility(View.VISIBLE);
        } else {
            page.listView.setVisibility(View.VISIBLE);
            page.emptyView.setVisibility(View.GONE);
            page.adapter.notifyDataSetChanged();

            //滑到指定位置
            if (append
                    && !page.items.isEmpty()
                    && !(page.items.size() <= 0)
                    && !String.valueOf(responseList).equals("[]")
                    && !(responseList.size() <= 0)) {
                // The first newly added row is offset by 60 dp.
                page.listView.getRefreshableView().setSelectionFromTop(page.items.size() - responseList.size(), page.listView.getRefreshableView().getScrollY()
                        + ScreenUtils.dpToPx(page.context, 60));
            }
        }
    }

    @Override
    public ResponseBean produceResult() {
        // Only page "1" with size "10" reads the cache; other requests return null.
        if (pageSize.equals("10") && pageNum.equals("1")) {
            return loadCachedResult("partnerOutService.searchWaitConfirmRecord", DiveRecordBean3.class);
        } else {
            return null;
        }
    }

    @Override
    public void onFailure(ResponseBean response) {
        page.listView.onRefreshComplete();
        // A failed append past page 1 steps pageIndex back, for example from 3 to 2.
        if (append && page.pageIndex > 1) {
            page.pageIndex--;
        }
        ToastUtil.showToast(page.context, response.getInfo());
    }

    @Override
    public void onResult(ResponseBean result) {
        ArrayList<DiveRecordBean3> responseList = ((ListBean) result.getObject()).getModelList();
        //分页
        page.totalCount = ((ListBean) result.getObject()).getCount();
        page.titleView.setText(String.format(TApplication.appContext.getString(R.string.search_result), String.valueOf(page.totalCount)));
        if (page.totalCount >= 10) {
            page.loadMoreLayout.setVisibility(View.VISIBLE);
        } else {
            page.loadMoreLayout.setVisibility(View.GONE);
        }
        // Cached rows always replace items here, unlike the chart and seal tasks, which fill only
        // an empty list.
        page.items.clear();
        page.items.addAll(responseList);
        // The list is revealed only when there is more than one item; with exactly one cached item
        // the visibility is left as it was.
        if (page.items != null && page.items.size() > 1) {
            page.listView.setVisibility(View.VISIBLE);
            page.emptyView.setVisibility(View.GONE);
        }
        page.adapter.notifyDataSetChanged();
    }
}
