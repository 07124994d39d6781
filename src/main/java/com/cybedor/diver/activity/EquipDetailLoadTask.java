/*
 * Records a visit to the current equipment item in the background and submits the "03_12"
 * operation code on success; failures are ignored.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.EquipApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.OperaSubmitter;

class EquipDetailLoadTask extends BaseRequestTask {

    private final DiverEquipDetailActivity activity;

    EquipDetailLoadTask(DiverEquipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseBean compute() {
        // activity.equip must be non-null when this runs, because its id is read here.
        return EquipApi.addVisit(activity.equip.getId());
    }

    @Override
    public void onSuccess(ResponseBean result) {
        OperaSubmitter.submit("03_12");
    }

    @Override
    public void onFailure(ResponseBean result) {
        // nothing to do.
    }
}
