/*
 * Records a visit to the current dive place in the background; both success and failure are
 * ignored.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.TourRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;

class PlaceDetailRefreshTask extends BaseRequestTask {
    
    private final DiverPlaceDetailActivity activity;
    
    PlaceDetailRefreshTask(DiverPlaceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseBean compute() {
        // activity.place must be non-null here, because its id is read when the request runs.
        return TourRequest.addVisit(activity.place.getId());
    }

    @Override
    public void onSuccess(ResponseBean result) {
        // no additional work.
    }

    @Override
    public void onFailure(ResponseBean result) {
        // no additional work.
    }
}
