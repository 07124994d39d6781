/*
 * Sends an addShare request for the activity's tour and ignores the outcome, since both callbacks
 * are empty. TourDetailTrackTask does the same but also submits an event on success.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.TourRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;

class TourDetailNoopTask extends BaseRequestTask {

    final DiverTourDetailActivity activity;

    TourDetailNoopTask(DiverTourDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseBean compute() {
        return TourRequest.addShare(activity.tour.getId());
    }

    @Override
    public void onSuccess(ResponseBean response) {
    }

    @Override
    public void onFailure(ResponseBean response) {
    }
}
