/*
 * Fetches a page of the current user's points exchange records and parses them in compute into the
 * task's own list. onSuccess then merges that list into ConversionRecordActivity's records,
 * refreshes the adapter and the empty text, and stops both pull indicators. The page travels as a
 * string, while the activity keeps the numeric page counter that the pull listener advances.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.WalletApi;
import com.cybedor.diver.bean.ConversionRecord;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a page of the user's points exchanges; clearData replaces the list, else the page is
 * added below. The empty text shows while there are none.
 */
class ConversionRecordTask extends BaseRequestTask {

    final ConversionRecordActivity activity;
    final String page, pageSize;
    final boolean clearData;
    /**
     * Filled only in compute. It stays empty when the status is not success, when the object is
     * not a string, or when the JSON cannot be read as an object; in those cases onSuccess adds
     * nothing.
     */
    ArrayList<ConversionRecord> records = new ArrayList<ConversionRecord>();

    ConversionRecordTask(ConversionRecordActivity activity, String page, String pageSize, boolean clearData) {
        this.activity = activity;
        this.page = page;
        this.pageSize = pageSize;
        this.clearData = clearData;
    }

    @Override
    public ResponseBean compute() {
        ResponseBean rb = WalletApi.findExchangeRecords(TApplication.currentUser.getUserNo(), page, pageSize);
        // The payload is parsed only when it arrives as a string. If there is no datalist array,
        // the null check in the loop skips it.
        if (ApiClient.RESPONSE_SUCCESS.equals(rb.getStatus()) && rb.getObject() instanceof String) {
            try {
                JSONArray list = new JSONObject((String) rb.getObject()).optJSONArray("datalist");
                for (int i = 0; list != null && i < list.length(); i++) {
                    records.add(ConversionRecord.fromJson(list.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return rb;
    }

    @Override
    public void onSuccess(ResponseBean result) {
        if (clearData) {
            activity.records.clear();
        }
        activity.records.addAll(records);
        activity.recordAdapter.notifyDataSetChanged();
        // Checked after the merge, so an empty later page keeps the earlier rows and the empty
        // text stays hidden.
        activity.emptyText.setVisibility(activity.records.isEmpty() ? View.VISIBLE : View.GONE);
        activity.listView.onPullDownRefreshComplete();
        activity.listView.onPullUpRefreshComplete();
    }

    @Override
    public void onFailure(ResponseBean result) {
        // Only a failed pull-up is rolled back, and only while the activity's page still matches
        // the requested string: page 4, requested as "4", goes back to 3.
        if (!clearData && activity.page > 1 && ("" + activity.page).equals(page)) {
            activity.page--;
        }
        ToastUtil.show(activity, result.getInfo());
        activity.listView.onPullDownRefreshComplete();
        activity.listView.onPullUpRefreshComplete();
    }
}
