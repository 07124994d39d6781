/*
 * Toggles whether the user has collected the current equipment item. The background call sends the
 * opposite of the item's isCollect flag. On success the local flag and collect count are flipped
 * to match and the collect state is redrawn. The task then marks a result as needed, returns the
 * updated item to the caller when a list position is known, and closes the screen when showDetail
 * is set.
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

class EquipDetailToggleTask extends BaseRequestTask {

    private final DiverEquipDetailActivity activity;

    EquipDetailToggleTask(DiverEquipDetailActivity activity, Context context, String loadingTip, boolean showLoading) {
        super(context, loadingTip, showLoading);
        this.activity = activity;
    }

    @Override
    public ResponseBean compute() {
        // An isCollect of "1" sends "0" and "0" sends "1"; any other value sends nothing and
        // returns null.
        if (activity.equip.getIsCollect().equals("1")) {
            return ContentApi.addCollect(activity.equip.getId(), "5", "0");
        } else if (activity.equip.getIsCollect().equals("0")) {
            return ContentApi.addCollect(activity.equip.getId(), "5", "1");
        }
        return null;
        
    }

    @Override
    public void onSuccess(ResponseBean result) {
        OperaSubmitter.submit("03_05");
        activity.resultNeeded = true;
        if (activity.equip.getIsCollect().equals("1")) {
            // The count is a numeric string: "12" becomes "11" on uncollect and "13" on collect. A
            // non-numeric count makes parseInt throw.
            activity.equip.setCollectNum("" + (Integer.parseInt(activity.equip.getCollectNum()) - 1));
            activity.equip.setIsCollect("0");
        } else if (activity.equip.getIsCollect().equals("0")) {
            ToastUtil.showToast(activity, result.getInfo());
            activity.equip.setCollectNum("" + (Integer.parseInt(activity.equip.getCollectNum()) + 1));
            activity.equip.setIsCollect("1");
        }
        activity.showCollectState();
        if (((activity.resultNeeded) && (activity.position != -1))) {
            Intent intent = new Intent();
            intent.putExtra(activity.getString(R.string.list_position), activity.position);
            intent.putExtra(activity.getString(R.string.json), activity.equip);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        if (activity.showDetail) {
            activity.finish();
        }
    }

    @Override
    public void onFailure(ResponseBean result) {
        ToastUtil.showToast(activity, result.getInfo());
    }
}
