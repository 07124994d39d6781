/*
 * Main-thread handler of ChatFriendInfoActivity. It acts only on message 40, which is sent after a
 * friend's chat data has been deleted.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cybedor.diver.R;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

class FriendInfoHandler extends Handler {
    final ChatFriendInfoActivity activity;

    FriendInfoHandler(ChatFriendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 40:
                // Closes the progress dialog, reports operation "02_03", shows the success toast
                // and sets RESULT_OK with the notify flag true. The activity stays open here.
                DialogUtil.dismissDialog();
                OperaSubmitter.submit("02_03");
                ToastUtil.show(activity, activity.getString(R.string.delete_contact_success));
                Intent in = new Intent();
                in.putExtra(activity.getString(R.string.notify), true);
                activity.setResult(Activity.RESULT_OK, in);
                return;
            default:
                return;
        }
    }
}
