/*
 * Adds a dive record by invitation code. The code is read and trimmed once, at construction.
 * compute sends it with the current user's number. Success closes the screen with RESULT_OK, and
 * failure toasts the server info and leaves the screen open.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.RecordApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * Adds the dive record of the invitation code typed; added, the screen closes with RESULT_OK.
 */
class InvitationRecordQueryTask extends BaseRequestTask {

    final InvitationAddRecordActivity activity;
    final String code;

    InvitationRecordQueryTask(InvitationAddRecordActivity activity) {
        this.activity = activity;
        // Read on the constructing thread, so edits to the field after the task is built do not
        // change what compute sends.
        this.code = activity.codeEdit.getText().toString().trim();
    }

    @Override
    public ResponseBean compute() {
        return RecordApi.addRecordByInviteCode(TApplication.currentUser.getUserNo(), code);
    }

    @Override
    public void onSuccess(ResponseBean result) {
        activity.setResult(android.app.Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(ResponseBean result) {
        ToastUtil.show(activity, result.getInfo());
    }
}
