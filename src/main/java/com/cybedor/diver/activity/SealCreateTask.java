/*
 * Creates a personal seal on the server for the current user from a type id, a template id and an
 * element type id. compute sends the request. On success, the returned seal's id and url are
 * written to the current user, who is then saved locally. The caller gets RESULT_OK with this
 * screen's position, and the seal list opens as this screen finishes. Both outcomes show the
 * server message as a toast.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.api.SealRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.SealBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

class SealCreateTask extends BaseRequestTask {
    final SealDetailsActivity activity;
    private final String typeId;
    private final String templateId;
    private final String elementTypeId;

    SealCreateTask(SealDetailsActivity sealDetailsActivity, Context context, String message, boolean showProgress, String typeId, String templateId, String elementTypeId) {
        super(context, message, showProgress);
        this.activity = sealDetailsActivity;
        this.typeId = typeId;
        this.templateId = templateId;
        this.elementTypeId = elementTypeId;
    }

    @Override
    public void onSuccess(ResponseBean resp) {
        OperaSubmitter.submit("19_03");
        // The response object is expected to be a SealBean; its id and url replace the current
        // user's seal before the user is saved.
        SealBean sealBean = (SealBean) resp.getObject();
        TApplication.currentUser.setSealId(sealBean.getId());
        TApplication.currentUser.setSealUrl(sealBean.getUrl());
        new LocalDataDao().saveUser(TApplication.currentUser);
        Intent data = new Intent();
        // Passes back the position this screen holds, under the keyIndex string key.
        data.putExtra(this.activity.getString(R.string.keyIndex), this.activity.position);
        this.activity.setResult(Activity.RESULT_OK, data);
        ActivityNavigator.startActivityAndFinish(this.activity, SealMeListActivity.class);
        ToastUtil.show(this.activity, resp.getMessage().toString());
    }

    @Override
    public ResponseBean compute() {
        // All three ids go to addSeal unchanged, after the current user's id.
        return new SealRequest().addSeal(TApplication.currentUser.getUserId(), this.typeId, this.templateId, this.elementTypeId);
    }

    @Override
    public void onFailure(ResponseBean resp) {
        ToastUtil.show(this.activity, resp.getMessage().toString());
    }
}
