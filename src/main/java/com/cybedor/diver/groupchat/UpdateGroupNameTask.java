/*
 * Sends a new group notice with GroupApi.updateNotice for activity.groupId. On success it stores
 * the notice in activity.announcement, shows a confirmation toast and reloads the group info. On
 * failure it restores the previous announcement text in announcementView and shows the server's
 * message.
 */
package com.cybedor.diver.groupchat;

import android.content.Context;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

class UpdateGroupNameTask extends BaseRequestTask {
    final NewChatGroupInfo activity;
    private final String notice;
    private final Context context;

    UpdateGroupNameTask(NewChatGroupInfo activity, String notice, Context context) {
        this.activity = activity;
        this.notice = notice;
        this.context = context;
    }

    @Override
    public ResponseBean compute() {
        return new GroupApi().updateNotice(activity.groupId, notice);
    }

    @Override
    public void onSuccess(ResponseBean result) {
        activity.announcement = notice;
        ToastUtil.show(activity, activity.getString(R.string.push_updated_notice));
        activity.reloadGroupInfo();
    }

    @Override
    public void onFailure(ResponseBean result) {
        // announcement changes only in onSuccess, so here it still holds the text from before the
        // edit.
        activity.announcementView.setText(activity.announcement);
        ToastUtil.show(context, result.getInfo());
    }
}
