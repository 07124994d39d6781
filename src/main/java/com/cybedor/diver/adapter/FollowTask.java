/*
 * Runs a background request, created by UserListAdapter.requestFollow, that sends
 * RecordApi.confirmRecord for a target id. On success it removes the entry at the given position
 * from the owner's model popupItems and refreshes the owner. When that list becomes empty, it
 * shows the dialog footer and starts a timer that dismisses the dialog after three seconds. Both
 * success and failure toast the response's info text.
 */
package com.cybedor.diver.adapter;

import android.content.Context;

import com.cybedor.diver.api.RecordApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.ChoiceDialog;

class FollowTask extends BaseRequestTask {

    FollowTask(final UserListAdapter owner, Context context, String loadingtext, boolean create,
               String userId, int position, ChoiceDialog dialog) {
        super(context, loadingtext, create);
        this.owner = owner;
        this.userId = userId;
        this.position = position;
        this.dialog = dialog;
    }

    final UserListAdapter owner;
    private final String userId;
    private final ChoiceDialog dialog;
    private final int position;

    @Override
    public ResponseBean compute() {
        // Sends the current user's number, the target id, the user's certificate and the fixed
        // values "3" and "1".
        return RecordApi.confirmRecord(
                  TApplication.currentUser.getUserNo(), userId,
                "3", TApplication.getUserInfo().getCertificate(), "1");
    }

    @Override
    public void onSuccess(ResponseBean response) {
        OperaSubmitter.submit("08_03");
        // The bounds check keeps a position past the end of popupItems from throwing; in that case
        // only the toast is shown.
        if (owner.model.popupItems.size() > position) {
            owner.model.popupItems.remove(position);
            owner.notifyDataSetChanged();
            if (owner.model.popupItems.size() <= 0) {
                dialog.showFooter();
                // With equal duration and interval, onFinish fires once after 3000 ms. The new
                // timer replaces any earlier reference held by the owner.
                owner.dismissTimer = new DialogDismissTimer(owner, 3000L, 3000L);
                owner.dismissTimer.start();
            }
        }
        ToastUtil.showToast(owner.context, response.getInfo().toString());
    }

    @Override
    public void onFailure(ResponseBean response) {
        ToastUtil.showToast(owner.context, response.getInfo().toString());
    }
}
