/*
 * Loads the dive sites of one shop for DiverShopDetailActivity and binds the first site to its
 * info page, or binds null when there are none. Fresh responses (onSuccess) and cached ones
 * (onResult) go through the same binding. The cache key is built from the shop id, so each shop
 * has its own entry.
 */
package com.cybedor.diver.activity;

import java.util.ArrayList;

import com.cybedor.diver.api.ShopApi;
import com.cybedor.diver.bean.DiveSiteBean;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.ToastUtil;

class ShopDetailSitesTask extends CachedResultTask {

    final DiverShopDetailActivity activity;
    private final String shopId;

    ShopDetailSitesTask(DiverShopDetailActivity activity, String shopId) {
        this.activity = activity;
        this.shopId = shopId;
    }

    @Override
    public ResponseBean compute() {
        return new ShopApi().findShopDiveSites(shopId);
    }

    @Override
    public void onSuccess(ResponseBean response) {
        ArrayList diveSite = ((ListBean) response.getObject()).getModelList();
        // A null or empty list binds null instead of skipping the call, so the info page is always
        // told the result.
        if (diveSite != null && diveSite.size() > 0) {
            activity.bindInfoPage((DiveSiteBean) diveSite.get(0));
        } else {
            activity.bindInfoPage(null);
        }
    }

    /**
     * Cached data is read under the key plus the shop id as DiveSiteBean items.
     */
    @Override
    public ResponseBean produceResult() {
        return loadCachedResult("diveShopOutService.findDiveSites" + shopId, DiveSiteBean.class);
    }

    @Override
    public void onFailure(ResponseBean response) {
        // On failure, the server's info text is shown to the user as it is.
        ToastUtil.showMessage(activity, response.getInfo());
    }

    @Override
    public void onResult(ResponseBean response) {
        ArrayList diveSite = ((ListBean) response.getObject()).getModelList();
        if (diveSite != null && diveSite.size() > 0) {
            activity.bindInfoPage((DiveSiteBean) diveSite.get(0));
        } else {
            activity.bindInfoPage(null);
        }
    }
}
