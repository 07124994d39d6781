/*
 * Looks up one dive place by id for the current user. On success it stores the first match on the
 * detail activity and displays it; on failure it shows the server's info text. Every filter except
 * the place id is passed empty.
 */
package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.api.TourRequest;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.DiveSiteBean;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * Fetch all infos of this place.
 */
class PlaceDetailFetchTask extends BaseRequestTask {

    private final DiverPlaceDetailActivity activity;
    private final String placeId;

    PlaceDetailFetchTask(DiverPlaceDetailActivity activity, Context context, String loadingTip, boolean showLoading, String placeId) {
        super(context, loadingTip, showLoading);
        this.activity = activity;
        this.placeId = placeId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ResponseBean compute() {
        // TApplication.currentUser must be set, because its user id is read here.
        return TourRequest.findDiveSites(TApplication.currentUser.getUserId(), "", "", "", "", "", placeId);
    }

    @Override
    public void onSuccess(ResponseBean result) {
        ArrayList<? extends BaseBean> modelList = ((ListBean) result.getObject()).getModelList();
        // An empty list prints as "[]", and in that case place keeps whatever value it already
        // had.
        if (!modelList.toString().equals("[]")) {
            activity.place = (DiveSiteBean) modelList.get(0);
            activity.showPlace((DiveSiteBean) modelList.get(0));
        }
    }

    @Override
    public void onFailure(ResponseBean result) {
        ToastUtil.showToast(activity, result.getInfo());
    }
}
