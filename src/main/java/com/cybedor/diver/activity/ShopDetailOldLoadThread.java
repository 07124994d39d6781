/*
 * Sends a favorite and like change for the old detail screen's shop on its own thread. It then
 * posts the response to the activity's handler with what code 26, where ShopDetailOldHandler
 * handles it.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.ServiceNumApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.HandlerUtil;

class ShopDetailOldLoadThread extends Thread {

    final DiverShopDetailOldActivity activity;
    private final String shopId;

    ShopDetailOldLoadThread(DiverShopDetailOldActivity activity, String shopId) {
        this.activity = activity;
        this.shopId = shopId;
    }

    @Override
    public void run() {
        // Both flags are read from the activity on this worker thread.
        ResponseBean respBean = ServiceNumApi.attentOrCancel(activity.shop.getId(), shopId,
                activity.toStatusCode(activity.favoriteChecked),
                activity.toStatusCode(activity.likeChecked));
        respBean.reflectFields(shopId);
        HandlerUtil.sendMessage(activity.handler, 26, respBean);
    }
}
