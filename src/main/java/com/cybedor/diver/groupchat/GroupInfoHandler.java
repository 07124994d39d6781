/*
 * Bound to the main looper, so each result reaches NewChatGroupInfo on the UI thread whatever
 * thread sent it; msg.obj must always hold a ResponseBean.
 */
package com.cybedor.diver.groupchat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.GroupInfoBean;
import com.cybedor.diver.bean.ResponseBean;

/**
 * 群信息页的结果：3 退出群，4 群信息，5 移除成员
 */
class GroupInfoHandler extends Handler {
    final NewChatGroupInfo owner;

    GroupInfoHandler(NewChatGroupInfo owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        ResponseBean response = (ResponseBean) msg.obj;
        if (msg.what == 3) {
            owner.onDeleteGroupResult(response);
        } else if (msg.what == 4) {
            // A failed group info answer is dropped without notice, while quit and remove answers
            // go to the owner whatever their status; other what values are ignored.
            if (ApiClient.RESPONSE_SUCCESS.equals(response.getStatus())) {
                owner.bindGroupInfo((GroupInfoBean) response.getObject());
            }
        } else if (msg.what == 5) {
            owner.onRemoveMemberResult(response);
        }
    }
}
