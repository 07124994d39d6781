/*
 * Sends an addShare request for the activity's current tour and, only on success, submits event
 * "03_11"; failures are ignored. The activity's tour must be set before the task runs, because
 * compute reads its id.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.TourRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.OperaSubmitter;

class TourDetailTrackTask extends BaseRequestTask {

    final DiverTourDetailActivity activity;

    TourDetailTrackTask(DiverTourDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseBean compute() {
        return TourRequest.addShare(activity.tour.getId());
    }

    @Override
    public void onSuccess(ResponseBean response) {
        OperaSubmitter.submit("03_11");
    }

    @Override
    public void onFailure(ResponseBean response) {
    }
}
