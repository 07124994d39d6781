/*
 * Main-thread handler for the black-list screen. Message 7, which BlackManageLoadTask sends once
 * the user lists are filled, dismisses the loading dialog, rebuilds the adapter's letter index and
 * refreshes the list. Other messages are ignored.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Message;

import com.cybedor.diver.util.DialogUtil;

class BlackManageHandler extends Handler {
    
    final BlackManageActivity activity;
    
    BlackManageHandler(BlackManageActivity blackManageActivity) {
        activity = blackManageActivity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 7:
            DialogUtil.dismissDialog();
            activity.adapter.buildIndex();
            activity.adapter.notifyDataSetChanged();
            break;
        default:
            break;
        }
    }
}
