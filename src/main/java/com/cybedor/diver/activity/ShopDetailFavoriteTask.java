/*
 * Sends a favorite toggle for the shop shown in DiverShopDetailActivity, then flips the activity's
 * status between "0" and "1" and writes it to the shop bean and the button. The request carries
 * the activity's receive and show flags, each mapped by toStatusCode.
 */
package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.api.ShopApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.OperaSubmitter;

class ShopDetailFavoriteTask extends BaseRequestTask {

    final DiverShopDetailActivity activity;
    private final String shopId;

    ShopDetailFavoriteTask(DiverShopDetailActivity activity, Context context, String message,
                           boolean cancelable, String shopId) {
        super(context, message, cancelable);

        this.activity = activity;
        this.shopId = shopId;
    }

    @Override
    public ResponseBean compute() {
        return ShopApi.attentOrCancel(activity.shop.getId(), shopId,
                activity.toStatusCode(activity.receiveFlag),
                activity.toStatusCode(activity.showFlag));
    }

    @Override
    public void onSuccess(ResponseBean response) {
        // Only "0" and "1" are toggled; any other status is left as it is but is still written to
        // the shop and the button. Only the change from "0" to "1" submits an event.
        if ("0".equals(activity.status)) {
            activity.status = "1";
            OperaSubmitter.submit("03_03");
        } else if ("1".equals(activity.status)) {
            activity.status = "0";
        }
        activity.shop.setIsCollect(activity.status);
        // The shops list compares the returned shop's collect status with its row's.
        activity.shop.setCollectStatus(activity.status);
        activity.updateButtonState(activity.status);
    }

    @Override
    public void onFailure(ResponseBean response) {
        // Failure only logs a trace, so the status and the button stay unchanged.
        CrashReporter.logTrace("get shop list fail");
    }
}
