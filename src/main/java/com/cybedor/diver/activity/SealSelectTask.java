/*
 * Makes one of the user's seals the active one on the server. On success, it marks the screen as
 * having a selection, stores the seal id and the selected photo's url on the current user, and
 * saves the user locally. It then returns RESULT_OK with the same id, url and position extras as
 * the confirm button, and finishes. Both outcomes toast the server message.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.api.SealRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

class SealSelectTask extends BaseRequestTask {
    final SealDetailsActivity activity;
    private final String sealId;

    SealSelectTask(SealDetailsActivity sealDetailsActivity, String sealId) {
        this.activity = sealDetailsActivity;
        this.sealId = sealId;
    }

    @Override
    public void onSuccess(ResponseBean resp) {
        OperaSubmitter.submit("19_06");
        this.activity.hasSelection = true;
        TApplication.currentUser.setSealId(this.sealId);
        // Reads the photo at selectedIndex, so the selection must not change between starting the
        // task and its success.
        TApplication.currentUser.setSealUrl(this.activity.photos.get(this.activity.selectedIndex).getUrl());
        new LocalDataDao().saveUser(TApplication.currentUser);
        Intent data = new Intent();
        data.putExtra(this.activity.getString(R.string.keyId), this.activity.photos.get(this.activity.selectedIndex).getId());
        data.putExtra(this.activity.getString(R.string.keyUrl), this.activity.photos.get(this.activity.selectedIndex).getUrl());
        data.putExtra(this.activity.getString(R.string.keyIndex), this.activity.position);
        this.activity.setResult(Activity.RESULT_OK, data);
        this.activity.finish();
        ToastUtil.show(this.activity, resp.getMessage().toString());
    }

    @Override
    public ResponseBean compute() {
        return new SealRequest().selectSeal(TApplication.currentUser.getUserId(), this.sealId);
    }

    @Override
    public void onFailure(ResponseBean resp) {
        ToastUtil.show(this.activity, resp.getMessage().toString());
    }
}
