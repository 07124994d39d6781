/*
 * Toggles whether the user has collected the current dive place. The request sends the opposite of
 * isCollect. On success the flag and collect count are flipped, the collect view is redrawn and
 * collectLayout becomes clickable again. A known record position also sets RESULT_OK with the
 * updated place, and the screen closes when fromRecord is set.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ContentApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

class PlaceDetailToggleTask extends BaseRequestTask {
    
    private final DiverPlaceDetailActivity activity;
    
    PlaceDetailToggleTask(DiverPlaceDetailActivity activity, Context context, String loadingTip, boolean showLoading) {
        super(context, loadingTip, showLoading);
        this.activity = activity;
    }

    @Override
    public ResponseBean compute() {
        ResponseBean result = null;
        // An isCollect of "1" sends "0" and "0" sends "1", both with type code "3"; any other
        // value returns null.
        if (activity.place.getIsCollect().equals("1")) {
            result = ContentApi.addCollect(activity.place.getId(),
                    "3", "0");
        } else if (activity.place.getIsCollect().equals("0")) {
            result = ContentApi.addCollect(activity.place.getId(),
                    "3", "1");
        }
        return result;
    }

    @Override
    public void onSuccess(ResponseBean result) {
        // loading is set to true before the check below, so that check depends only on
        // recordPosition.
        activity.loading = true;
        if (activity.place.getIsCollect().equals("1")) {
            activity.place.setCollectNum(new StringBuilder().append(
                    Integer.parseInt(activity.place.getCollectNum()) - 1).toString());
            activity.place.setIsCollect("0");
        } else if (activity.place.getIsCollect().equals("0")) {
            ToastUtil.showToast(activity, result.getInfo());
            OperaSubmitter.submit("03_14");
            activity.place.setIsCollect("1");
            activity.place.setCollectNum(new StringBuilder().append(
                    Integer.parseInt(activity.place.getCollectNum()) + 1).toString());
        }
        activity.showCollectState();
        if (((activity.loading) && (activity.recordPosition != -1))) {
            Intent intent = new Intent();
            // The position sent back is read again from the launching intent's list_position
            // extra, not from recordPosition, and it is 0 if that extra is absent.
            intent.putExtra(activity.getString(R.string.list_position), activity.getIntent().getExtras()
                    .getInt(activity.getString(R.string.list_position)));
            intent.putExtra(activity.getString(R.string.json), activity.place);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.collectLayout.setClickable(true);
        if (activity.fromRecord) {
            activity.finish();
        }
    }

    @Override
    public void onFailure(ResponseBean result) {
        activity.collectLayout.setClickable(true);
        ToastUtil.showToast(activity, result.getInfo());
    }
}
