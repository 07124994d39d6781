/*
 * Fetches a page of the signed-in user's trade records, parsing them in compute into this task's
 * page field, then merges them in onSuccess. parseRecords is static and is also used by the
 * in-transit trades task. Both pull directions are marked complete after every answer.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.WalletApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.TradeRecord;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a page of trade records: a pull-up page is added below, any other replaces the list.
 * The empty hint shows while the list is empty.
 */
class LoadTradeRecordsTask extends BaseRequestTask {

    final WalletTradeRecordActivity activity;
    final int pageNo;
    final String pageSize;
    final boolean isPullUpAction;
    /**
     * Parsed in compute and consumed in onSuccess; it is an empty list, not null, when the answer
     * holds no records.
     */
    ArrayList<TradeRecord> page;

    LoadTradeRecordsTask(WalletTradeRecordActivity activity, int pageNo, String pageSize, boolean isPullUpAction) {
        this.activity = activity;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.isPullUpAction = isPullUpAction;
    }

    /** The records of a {"datalist":[...]} answer, none when it holds none. */
    static ArrayList<TradeRecord> parseRecords(ResponseBean rb) {
        ArrayList<TradeRecord> records = new ArrayList<TradeRecord>();
        // Only a success status with a string payload is parsed; anything else gives zero records.
        if (ApiClient.RESPONSE_SUCCESS.equals(rb.getStatus()) && rb.getObject() instanceof String) {
            try {
                JSONArray list = new JSONObject((String) rb.getObject()).optJSONArray("datalist");
                // A missing datalist skips the loop. A JSONException partway through keeps the
                // records already added.
                for (int i = 0; list != null && i < list.length(); i++) {
                    records.add(TradeRecord.fromJson(list.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return records;
    }

    @Override
    public ResponseBean compute() {
        ResponseBean rb = WalletApi.findTradeRecords(TApplication.currentUser.getUserNo(), String.valueOf(pageNo), pageSize);
        page = parseRecords(rb);
        return rb;
    }

    @Override
    public void onSuccess(ResponseBean result) {
        // The replace-or-append choice follows the gesture, not pageNo: a pull-down or first load
        // clears the list even if pageNo is above 1.
        if (!isPullUpAction) {
            activity.records.clear();
        }
        activity.records.addAll(page);
        activity.recordAdapter.notifyDataSetChanged();
        // headerContainer holds the empty hint: it is visible only while the merged list has no
        // records.
        activity.headerContainer.setVisibility(activity.records.isEmpty() ? View.VISIBLE : View.GONE);
        activity.listView.onPullDownRefreshComplete();
        activity.listView.onPullUpRefreshComplete();
    }

    @Override
    public void onFailure(ResponseBean result) {
        ToastUtil.show(activity, result.getInfo());
        // Only a failed pull-up rolls the screen's counter back. The check against 1 keeps it from
        // going below 1; for example, a failed pull-up with pageNo 4 leaves it at 3.
        if (isPullUpAction && activity.pageNo > 1) {
            activity.pageNo--;
        }
        activity.listView.onPullDownRefreshComplete();
        activity.listView.onPullUpRefreshComplete();
    }
}
