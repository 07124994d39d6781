/*
 * Fetches the current user's dive partners off the UI thread and posts the response to the partner
 * activity's handler as message 28.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.HandlerUtil;

class PartnerLoadRunnable implements Runnable {

    private final DiverPartnerActivity activity;

    PartnerLoadRunnable(DiverPartnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DivingRecordApi api = new DivingRecordApi();
        // Page "1" with size "10000" requests the whole list in a single call.
        ResponseBean result = api.searchPartners(
                TApplication.currentUser.getUserId(), "1", "10000");
        HandlerUtil.sendMessage(activity.handler, 28, result);
    }
}
