/*
 * Saves the edited dive record from the graph details screen to the server. On success it updates
 * the cached user totals, broadcasts a UI refresh, returns the saved record to the caller, opens
 * its details screen while finishing this one, and offers it for SMS sharing. On failure it shows
 * the server message.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

class SaveRecordCallback extends BaseRequestTask {

    final RecordGraphDetailsActivity activity;

    SaveRecordCallback(RecordGraphDetailsActivity activity, Context context, String cacheKey, boolean cancellable) {
        super(context, cacheKey, cancellable);
        this.activity = activity;
    }

    @Override
    public ResponseBean compute() {
        DivingRecordApi api = new DivingRecordApi();
        return api.addDivingRecord(activity.diveRecord);
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        OperaSubmitter.submit("08_02");
        // The totals are stored as strings and parsed here, so a non-numeric value throws
        // NumberFormatException. For count "4", total time "120" and dive time "45", the new
        // values are "5" and "165".
        int number = Integer.parseInt(TApplication.userInfo.getRecordCount()) + 1;
        TApplication.userInfo.setRecordCount(String.valueOf(number));
        int time = Integer.parseInt(TApplication.userInfo.getTotalDiveTime()) + Integer.parseInt(activity.diveRecord.getDiveTime1());
        TApplication.userInfo.setTotalDiveTime(String.valueOf(time));
        // Max depth changes only when the new depth is strictly greater, so "30" against "30"
        // leaves it as it is.
        if (Integer.parseInt(TApplication.userInfo.getMaxDepth()) < Integer.parseInt(activity.diveRecord.getDiveDepth1())) {
            TApplication.userInfo.setMaxDepth(activity.diveRecord.getDiveDepth1());
        }

        Intent intent = new Intent();
        intent.setAction("com.cybedor.diver.service.ChatService.updateui");
        activity.sendBroadcast(intent);

        Intent data = new Intent();
        data.putExtra(activity.getString(R.string.extra_dive_record), (DiveRecordBean3) responseBean.getObject());
        activity.setResult(Activity.RESULT_OK, data);
        Bundle extras = new Bundle();
        extras.putString(activity.getString(R.string.extra_record_id), ((DiveRecordBean3) responseBean.getObject()).getId());
        // The details screen is opened with the id from the server reply, not the local draft.
        ActivityNavigator.startActivityWithExtrasAndFinish(activity, RecordDetailsActivityNew.class, extras);

        activity.shareRecordBySms((DiveRecordBean3) responseBean.getObject());
    }

    @Override
    public void onFailure(ResponseBean responseBean) {
        ToastUtil.showError(activity, responseBean.getInfo().toString());
    }

}
