/*
 * Loads banner items for HomeFragment2 under a caller-supplied key: compute fetches them through
 * ExploreApi.findSpread, and produceResult loads a cached result stored for
 * "spreadService.findSpread". onSuccess and onResult handle their list the same way, refilling
 * owner.bannerBeans and then calling showBanner, so cached and fresh data render alike.
 */
package com.cybedor.diver.fragment;

import com.cybedor.diver.api.ExploreApi;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.TypedItemBean;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.CrashReporter;

import java.util.ArrayList;

class SpreadListCallback extends CachedResultTask {
    final HomeFragment2 owner;
    private final String key;

    SpreadListCallback(HomeFragment2 owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public ResponseBean compute() {
        return new ExploreApi().findSpread(key);
    }

    @Override
    public void onSuccess(ResponseBean response) {
        // The payload must be a ListBean whose model list holds TypedItemBean items; any other
        // payload fails the cast.
        ArrayList<TypedItemBean> models = (ArrayList<TypedItemBean>) ((ListBean) response.getObject()).getModelList();
        if (models.toString() != "[]") {
            owner.bannerBeans.clear();
            owner.bannerBeans.addAll(models);
        }
        // showBanner is handed the fetched list itself, not bannerBeans.
        owner.showBanner(models);
    }

    @Override
    public ResponseBean produceResult() {
        return loadCachedResult("spreadService.findSpread", TypedItemBean.class);
    }

    /**
     * Failure only logs a trace, so the banner keeps what it last showed.
     */
    @Override
    public void onFailure(ResponseBean response) {
        CrashReporter.logTrace("get place list fail");
    }

    /**
     * The cached result takes the same path as a fresh one, so the banner can be filled from the
     * cache.
     */
    @Override
    public void onResult(ResponseBean response) {
        ArrayList<TypedItemBean> models = (ArrayList<TypedItemBean>) ((ListBean) response.getObject()).getModelList();
        if (models.toString() != "[]") {
            owner.bannerBeans.clear();
            owner.bannerBeans.addAll(models);
        }
        owner.showBanner(models);
    }
}
