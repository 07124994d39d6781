/*
 * Deletes one diving-record photo on the server by the id given at construction. The server's info
 * message is shown as a toast whether the call succeeds or fails, and the activity's photo list
 * and view are left as they are.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

// 执行图片删除
class RecordDeleteTask2 extends BaseRequestTask {

    final RecordDetailsActivityNew activity;
    private final String recordId;

    RecordDeleteTask2(final RecordDetailsActivityNew activity, final String recordId) {
        this.activity = activity;
        this.recordId = recordId;
    }

    @Override
    public ResponseBean compute() {
        return new DivingRecordApi().deleteDivingRecordPhoto(recordId);
    }

    @Override
    public void onSuccess(final ResponseBean response) {
        ToastUtil.showToast(activity, response.getInfo().toString());
    }

    @Override
    public void onFailure(final ResponseBean response) {
        ToastUtil.showToast(activity, response.getInfo().toString());
    }
}
