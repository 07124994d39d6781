/*
 * Deletes one comment record through TogetherService in compute. On success it removes the row at
 * the given position from the details screen's memberList, refreshes the adapter and lowers the
 * shown comment count. position must still point at the deleted row when the response arrives. If
 * memberList is null or no longer has that index, success changes nothing and shows no toast.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.TogetherService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

class AppointmentDeleteTask extends BaseRequestTask {

    AppointmentDeleteTask(AppointmentDiverDetailsActivity appointmentDiverDetailsActivity, Context context, String message, boolean cancelable, String recordId, int position) {
        super(context, message, cancelable);
        activity = appointmentDiverDetailsActivity;
        this.recordId = recordId;
        this.position = position;
    }

    public ResponseBean compute() {
        return (new TogetherService()).delTogetherComment(recordId);
    }

    public void onFailure(ResponseBean result) {
        ToastUtil.show(activity, result.getInfo().toString());
    }

    public void onSuccess(ResponseBean result) {
        // Guards against the list having shrunk or been replaced while the request ran; for
        // example, position 5 with 5 rows falls through untouched.
        if (activity.memberList != null && position < activity.memberList.size()) {
            ToastUtil.show(activity, result.getInfo().toString());
            activity.memberList.remove(position);
            activity.memberAdapter.notifyDataSetChanged();
            // The grid height is recomputed only while listView is visible; a hidden list keeps
            // its old height.
            if (activity.listView.getVisibility() == View.VISIBLE)
                activity.adjustGridHeight(activity.memberAdapter, true, activity.listView);
            // The count never goes below zero: 3 becomes 2, while 0 stays 0.
            if (activity.appointment.getCommentCount() > 0)
                activity.appointment.setCommentCount(-1 + activity.appointment.getCommentCount());
            else
                activity.appointment.setCommentCount(0);
            // The title and both tab labels are rewritten so they agree, each label showing the
            // comment text followed by the new count, such as "(2)".
            activity.titleText.setText(activity.getResources().getString(R.string.comment));
            activity.tabMemberButton.setText((new StringBuilder(String.valueOf(activity.getResources().getString(R.string.comment)))).append("(").append(activity.appointment.getCommentCount()).append(")").toString());
            activity.popupTabMember.setText((new StringBuilder(String.valueOf(activity.getResources().getString(R.string.comment)))).append("(").append(activity.appointment.getCommentCount()).append(")").toString());
            return;
        } else {
            return;
        }
    }

    private final String recordId;
    private final int position;
    final AppointmentDiverDetailsActivity activity;
}
