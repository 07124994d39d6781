/*
 * Loads region site types into the dots list of a DiverDotHotView and refreshes its adapter.
 * compute calls TourRequest.findRegionSiteTypes. onSuccess and onResult both replace dots in
 * place, but onSuccess reads the response object directly as the list, while onResult takes the
 * list out of a ListBean, which is the shape produceResult's cache load returns.
 */
package com.cybedor.diver.view.explore;

import com.cybedor.diver.api.TourRequest;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.RegionTypeBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class SpotDataCallback extends CachedResultTask {
    final DiverDotHotView owner;

    SpotDataCallback(DiverDotHotView owner) {
        this.owner = owner;
    }

    @Override
    public ResponseBean compute() {
        return TourRequest.findRegionSiteTypes();
    }

    @Override
    public void onSuccess(ResponseBean response) {
        ArrayList<RegionTypeBean> siteTypes = (ArrayList<RegionTypeBean>) response
                .getObject();
        owner.dots.clear();
        owner.dots.addAll(siteTypes);
        owner.adapter.notifyDataSetChanged();
    }

    /** The region types as findRegionSiteTypes keeps them (its paged answer), as a ListBean. */
    @Override
    public ResponseBean produceResult() {
        return loadCachedResult("diveSiteOutService.findRegionSiteTypes", RegionTypeBean.class);
    }

    @Override
    public void onFailure(ResponseBean response) {
        // On failure only the response's info is shown as a toast; dots keep their previous
        // contents.
        ToastUtil.showToast(owner.context, response.getInfo());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(ResponseBean response) {
        ArrayList<RegionTypeBean> siteTypes = ((ListBean<RegionTypeBean>) response
                .getObject()).getModelList();
        owner.dots.clear();
        owner.dots.addAll(siteTypes);
        owner.adapter.notifyDataSetChanged();
    }
}
