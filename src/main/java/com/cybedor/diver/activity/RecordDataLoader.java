package com.cybedor.diver.activity;

import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.api.RecordApi;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ToastUtil;

class RecordDataLoader extends BaseRequestTask {
    final SelectRecordTabActivity activity;

    RecordDataLoader(SelectRecordTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseBean compute() {
        // Needs TApplication.currentUser to be set, otherwise getUserId throws.
        return new RecordApi().searchRecordNums(TApplication.currentUser.getUserId());

    }

    @Override
    public void onSuccess(ResponseBean result) {
        // The response itself is not read; text comes from currentUser, and empty fields leave the
        // views unchanged.
        if (!TextUtils.isEmpty(TApplication.currentUser.getDisplayInfo())) {
            activity.chartFragment.titleText.setText(TApplication.currentUser.getDisplayInfo());
        }

        if (!TextUtils.isEmpty(TApplication.currentUser.getRecordCount())) {
            // Count and suffix are joined directly, e.g. "12" followed by the record_ci string.
            activity.chartFragment.subtitleText.setText(TApplication.currentUser
                    .getRecordCount() + TApplication.appContext.getString(R.string.record_ci));
        }
    }

    @Override
    public void onFailure(ResponseBean result) {
        // The toast shows the info text carried by the failed response.
        ToastUtil.show(activity, result.getInfo());
    }
}
