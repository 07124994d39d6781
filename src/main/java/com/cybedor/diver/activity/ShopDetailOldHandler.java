/*
 * Delivers messages posted to the old shop detail screen's handler: what code 26, the code
 * ShopDetailOldLoadThread sends, goes to handleStatusResponse, and all other codes are ignored.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Message;

import com.cybedor.diver.bean.ResponseBean;

class ShopDetailOldHandler extends Handler {

    final DiverShopDetailOldActivity activity;

    ShopDetailOldHandler(DiverShopDetailOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 26:
            activity.handleStatusResponse((ResponseBean) msg.obj);
            break;
        default:
            break;
        }
    }
}
