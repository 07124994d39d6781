/*
 * Loads one page of dive-site types for the current user into a SpotTypeView. compute calls
 * TourRequest.findDiveSiteTypes with the user id, page number and page size. onSuccess and
 * onResult both take the list out of the ListBean, replace owner.spotTypes in place and notify
 * owner.adapter. produceResult loads the cache under a fixed service key, and onFailure only shows
 * the response's info as a toast.
 */
package com.cybedor.diver.view.explore;

import com.cybedor.diver.api.TourRequest;
import com.cybedor.diver.bean.DiveSiteTypeBean;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class SpotTypeCallback extends CachedResultTask {
    final SpotTypeView owner;
    private final String page;
    private final String pageSize;

    SpotTypeCallback(SpotTypeView owner,
                        String pageNo, String pageSize) {
        this.owner = owner;
        this.page = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public ResponseBean compute() {
        return TourRequest.findDiveSiteTypes(
                TApplication.currentUser.getUserId(), page, pageSize);
    }

    @Override
    public void onSuccess(ResponseBean response) {
        ListBean respData = (ListBean) response.getObject();
        @SuppressWarnings("unchecked")
        ArrayList<DiveSiteTypeBean> siteTypes = (ArrayList<DiveSiteTypeBean>) respData.getModelList();

        // Clearing and refilling keeps the same list object, which TypeGridAdapter holds as its
        // items, so notifyDataSetChanged shows the new entries.
        owner.spotTypes.clear();
        owner.spotTypes.addAll(siteTypes);

        owner.adapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ResponseBean produceResult() {
        // The key is the same for any page and page size.
        return loadCachedResult("diveSiteOutService.findDiveSiteTypes",
                DiveSiteTypeBean.class);
    }

    @Override
    public void onFailure(ResponseBean response) {
        ToastUtil.showToast(owner.context, response.getInfo());
    }

    @Override
    public void onResult(ResponseBean response) {
        ListBean respData = (ListBean) response.getObject();
        @SuppressWarnings("unchecked")
        ArrayList<DiveSiteTypeBean> siteTypes = (ArrayList<DiveSiteTypeBean>) respData
                .getModelList();

        owner.spotTypes.clear();
        owner.spotTypes.addAll(siteTypes);

        owner.adapter.notifyDataSetChanged();

    }
}
