/*
 * Clears all records of the stored user through RecordApi and empties RecordSearchPage on success.
 * RecordSearchPage.loadTotalCount starts it with a progress message, and both outcomes show the
 * server's info text as a toast.
 */
package com.cybedor.diver.view.fragment;

import android.content.Context;
import android.view.View;

import com.cybedor.diver.api.RecordApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

class ClearRecordsTask extends BaseRequestTask {
    final RecordSearchPage page;

    ClearRecordsTask(RecordSearchPage searchPage, Context context, String message, boolean cancelable) {
        super(context, message, cancelable);
        page = searchPage;
    }

    @Override
    public ResponseBean compute() {
        return RecordApi.clearRecords(TApplication.getUserInfo().getUserId(), TApplication.getUserInfo().getAccount());
    }

    @Override
    public void onSuccess(ResponseBean response) {
        // items is emptied in place before notifyDataSetChanged. The list is then hidden in favour
        // of the empty view, and cleared marks that this happened.
        page.items.clear();
        page.cleared = true;
        page.adapter.notifyDataSetChanged();
        page.listView.setVisibility(View.GONE);
        page.emptyView.setVisibility(View.VISIBLE);
        ToastUtil.showToast(page.context, response.getInfo().toString());
    }

    @Override
    public void onFailure(ResponseBean response) {
        ToastUtil.showToast(page.context, response.getInfo().toString());
    }
}
