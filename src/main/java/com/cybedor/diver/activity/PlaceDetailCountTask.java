/*
 * Toggles the user's praise of the current dive place. The request sends the opposite of isLove.
 * On success the local flag and praise count are flipped, the praise view is redrawn and the
 * praise control becomes clickable again. On failure the control also becomes clickable again and
 * the server's info text is shown.
 */
package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.api.TourRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

/**
 * Refresh the count of praise.
 */
class PlaceDetailCountTask extends BaseRequestTask {
    
    private final DiverPlaceDetailActivity activity;

    PlaceDetailCountTask(DiverPlaceDetailActivity activity, Context context, String loadingTip, boolean showLoading) {
        super(context, loadingTip, showLoading);
        this.activity = activity;
    }

    @Override
    public ResponseBean compute() {
        ResponseBean result = null;
        // An isLove of "1" sends "0" and "0" sends "1"; any other value leaves result null.
        if (activity.place.getIsLove().equals("1")) {
            TourRequest request = new TourRequest();
            result = request.addLove("0", activity.place.getId(), "3");
        } else if (activity.place.getIsLove().equals("0")) {
            TourRequest request = new TourRequest();
            result = request.addLove("1", activity.place.getId(), "3");
        }
        return result;
    }

    @Override
    public void onSuccess(ResponseBean result) {
        if (activity.place.getIsLove().equals("1")) {
            activity.place.setIsLove("0");
            // Praise counts are numeric strings: "8" becomes "7" here and "9" in the praise branch
            // below.
            activity.place.setPraiseNum(new StringBuilder().append(
                    Integer.parseInt(activity.place.getPraiseNum()) - 1).toString());
        } else if (activity.place.getIsLove().equals("0")) {
            OperaSubmitter.submit("03_14");
            activity.place.setPraiseNum(new StringBuilder().append(
                    Integer.parseInt(activity.place.getPraiseNum()) + 1).toString());
            activity.place.setIsLove("1");
        }
        activity.showPraiseState();
        // Success and failure both end by making praiseLayout clickable.
        activity.praiseLayout.setClickable(true);
    }

    @Override
    public void onFailure(ResponseBean result) {
        activity.praiseLayout.setClickable(true);
        ToastUtil.showToast(activity, result.getInfo());
    }
}
