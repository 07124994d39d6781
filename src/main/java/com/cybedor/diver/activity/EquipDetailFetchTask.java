/*
 * Looks up one equipment item by id in a background request. On success it stores the first match
 * on the detail activity and renders it. On failure it shows the server's info text as a toast.
 * Only the id filter is set, and every other search field is passed empty.
 */
package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.api.EquipApi;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.EquipmentBean;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class EquipDetailFetchTask extends BaseRequestTask {

    private final DiverEquipDetailActivity activity;
    private final String equipId;

    EquipDetailFetchTask(DiverEquipDetailActivity activity, Context context, String loadingTip, boolean showLoading, String equipId) {
        super(context, loadingTip, showLoading);
        this.activity = activity;
        this.equipId = equipId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ResponseBean compute() {
        return EquipApi.searchEquips("", "", "", "", "", "", equipId);
    }

    @Override
    public void onSuccess(ResponseBean result) {
        ArrayList<? extends BaseBean> modelList = ((ListBean) result.getObject()).getModelList();
        // An empty result list prints as "[]", so this check skips the update when nothing
        // matched, and the activity keeps its previous equip.
        if (!modelList.toString().equals("[]")) {
            activity.equip = (EquipmentBean) modelList.get(0);
            activity.loadWebContent((EquipmentBean) modelList.get(0));
        }
    }

    @Override
    public void onFailure(ResponseBean result) {
        ToastUtil.showToast(activity, result.getInfo());
    }
    
}
