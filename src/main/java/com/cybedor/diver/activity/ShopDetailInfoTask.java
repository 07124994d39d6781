/*
 * Fetches one shop's details by id through findDiveShops and, if any result comes back, stores the
 * first item as the activity's shop and binds it to the screen.
 */
package com.cybedor.diver.activity;

import android.content.Context;

import java.util.ArrayList;

import com.cybedor.diver.api.ShopApi;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.CategoryItem;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.CrashReporter;

class ShopDetailInfoTask extends BaseRequestTask {

    final DiverShopDetailActivity activity;
    private final String detailId;

    ShopDetailInfoTask(DiverShopDetailActivity activity, Context context, String message,
                       boolean cancelable, String detailId) {
        super(context, message, cancelable);

        this.activity = activity;
        this.detailId = detailId;
    }

    @Override
    public ResponseBean compute() {
        // Only the detail id is filled; the other four arguments are passed as empty strings.
        return new ShopApi().findDiveShops("", "", "", "", detailId);
    }

    @Override
    public void onSuccess(ResponseBean response) {
        ArrayList<? extends BaseBean> detailItem = ((ListBean) response.getObject()).getModelList();
        // An empty list prints as "[]", so nothing is bound and the previous shop stays; when
        // several items return, only the first is used.
        if (!(detailItem.toString()).equals("[]")) {
            activity.shop = (CategoryItem) detailItem.get(0);
            activity.bindShop((CategoryItem) detailItem.get(0));
        }
    }

    @Override
    public void onFailure(ResponseBean response) {
        // Failure only logs a trace, and the screen keeps its current data.
        CrashReporter.logTrace("get shop list fail");
    }

}
