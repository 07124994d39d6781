/*
 * Handles the member info screen's messages by their what code. Code 1 carries the fetched
 * profile, 2 a locally stored friend record, 4 the result of a roster change, 5 follows the local
 * deletion of a friend, and 11 ends relation loading. Any other code, such as 3, falls to default
 * and is ignored.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.MemberInfoBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.LoadingDialogHelper;

class MemberInfoHandler extends Handler {

    final MemberInfoActivity activity;

    MemberInfoHandler(MemberInfoActivity memberInfoActivity) {
        activity = memberInfoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        default:
            break;
        case 1:
            activity.handleMemberResult((ResponseBean) msg.obj);
            break;
        case 2:
            MemberInfoBean friend = (MemberInfoBean) msg.obj;
            // The relation is recomputed from the member type before the local record is applied.
            activity.applyRelationCode(activity.member.getMemberType());
            // Before data is loaded the whole local record is merged in; afterwards only jid and
            // note name are copied (a friend not stored here has no jid: the loaded one stays).
            if (!activity.dataLoaded) {
                activity.showMemberInfo(activity.member.merge(friend));
            } else {
                if (!TextUtils.isEmpty(friend.getJid())) {
                    activity.member.setJid(friend.getJid());
                }
                // The note name is copied even when empty, which clears an older one. The remark
                // text is only ever shown here, never hidden.
                activity.member.setNoteName(friend.getNoteName());
                if (!TextUtils.isEmpty(friend.getNoteName())) {
                    activity.remarkText.setVisibility(View.VISIBLE);
                    activity.remarkText.setText(String.format(activity.getString(R.string.user_remark_name), friend.getNoteName()));
                }
            }
            break;
        case 4:
            activity.handleActionResult((ResponseBean) msg.obj);
            break;
        case 5:
            // Screens opened from a notice keep their buttons. Otherwise the screen switches to
            // the non-friend layout with relationType 1 and sends an updateui broadcast to the
            // chat service.
            if (!activity.openedFromNotice) {
                activity.addFriendButton.setVisibility(View.GONE);
                activity.primaryButton.setVisibility(View.VISIBLE);
                activity.titleBar.setRightBtnVisibility(View.GONE);
                activity.relationType = 1;
                Intent intent = new Intent();
                intent.setAction("com.cybedor.diver.service.ChatService.updateui");
                activity.sendBroadcast(intent);
            }
            break;
        case 11:
            // msg.obj is not read here, because MemberInfoStatusRunnable already set relationType
            // on the activity before sending this message.
            LoadingDialogHelper.dismissDialog();
            activity.showRelationButtons();
            break;
        
        }
    }
}
