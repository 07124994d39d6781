/*
 * Loads one diving record by id and shows it. onSuccess replaces the activity's record with the
 * response object. A non-null record with an id goes to showRecord. A null record or empty id
 * hides the photos view, the move view and the title's right button, and shows the
 * record-already-deleted toast.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * 记录详情更新任务
 */
class RecordDetailTask extends BaseRequestTask {

    final RecordDetailsActivityNew activity;
    private final String recordId;

    RecordDetailTask(final RecordDetailsActivityNew activity, final String recordId) {
        this.activity = activity;
        this.recordId = recordId;
    }

    @Override
    public ResponseBean compute() {
        return new DivingRecordApi().searchDivingRecordById(recordId);
    }

    @Override
    public void onSuccess(final ResponseBean response) {
        try {
            activity.record = new DiveRecordBean3();
            activity.record = (DiveRecordBean3) response.getObject();
            if (activity.record != null && !TextUtils.isEmpty(activity.record.getId())) {
                activity.showRecord();
            } else {
                activity.photosView.setVisibility(View.GONE);
                activity.moveView.setVisibility(View.GONE);
                activity.titleView.setRightBtnVisibility(View.GONE);
                ToastUtil.showToast(activity, activity.getString(R.string.record_already_deleted));
            }
        } catch (final Exception e) {
            activity.photosView.setVisibility(View.GONE);
            activity.moveView.setVisibility(View.GONE);
            activity.titleView.setRightBtnVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(final ResponseBean response) {
        ToastUtil.showToast(activity, response.getInfo());
    }
}
