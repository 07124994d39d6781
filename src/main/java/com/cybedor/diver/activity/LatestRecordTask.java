/*
 * Loads a diving record for the current user by recordKey and makes it the one shown. compute
 * queries searchDivingRecords, and onSuccess takes the first record of the returned ListBean. It
 * changes the activity's shared position and record, then calls rebuildView after the record is
 * replaced so the screen shows it.
 */
package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class LatestRecordTask extends BaseRequestTask {

    final RecordDetailsActivityNew activity;
    private final String recordKey;

    LatestRecordTask(final RecordDetailsActivityNew activity, final Context context, final String key,
            final boolean isCurrentType, final String recordKey) {
        super(context, key, isCurrentType);
        this.activity = activity;
        this.recordKey = recordKey;
    }

    @Override
    public ResponseBean compute() {
        // The last two arguments are fixed at "1" and an empty string; only recordKey varies
        // between calls.
        return new DivingRecordApi().searchDivingRecords(TApplication.currentUser.getUserId(), recordKey, "1", "");
    }

    @Override
    public void onSuccess(final ResponseBean response) {
        final ArrayList<DiveRecordBean3> records = ((ListBean) response.getObject()).getModelList();
        // With null or no records nothing changes. Otherwise position advances by one, the first
        // record becomes current, and rebuildView redraws.
        if (records != null) {
            if (records.size() > 0) {
                activity.position = activity.position + 1;
                activity.record = new DiveRecordBean3();
                activity.record = records.get(0);
                activity.rebuildView();
            }
        }
    }

    @Override
    public void onFailure(final ResponseBean response) {
        // On failure, position and record are unchanged, so the same record stays on screen.
        ToastUtil.showToast(activity, response.getInfo());
    }
}
