/*
 * Receives message 28 from PartnerLoadRunnable on the handler's thread and passes its ResponseBean
 * to the partner activity; any other message code is ignored.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Message;

import com.cybedor.diver.bean.ResponseBean;

class PartnerMessageHandler extends Handler {
    
    private final DiverPartnerActivity activity;

    PartnerMessageHandler(DiverPartnerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 28:
            activity.handleResponse((ResponseBean) msg.obj);
            break;
        }
    }
}
