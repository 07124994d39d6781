/*
 * Deletes a personal seal for the seal details screen. compute picks the seal id from the
 * template's colours and sends the delete request. On success, a fixed deleted message is shown,
 * the current user's seal is cleared when ownerId is "1", and the screen finishes with RESULT_OK.
 * On failure, the server message is shown.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.api.SealRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.SealColorBean;
import com.cybedor.diver.bean.SealTemplateBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

class SealDeleteTask extends BaseRequestTask {
    final SealDetailsActivity activity;
    private final SealTemplateBean template;

    SealDeleteTask(SealDetailsActivity sealDetailsActivity, Context context, String message, boolean showProgress, SealTemplateBean sealTemplateBean) {
        super(context, message, showProgress);
        this.activity = sealDetailsActivity;
        this.template = sealTemplateBean;
    }

    @Override
    public void onSuccess(ResponseBean result) {
        OperaSubmitter.submit("19_04");
        ToastUtil.show(this.activity, this.activity.getString(R.string.info_personal_seal_deleted));
        // Only when ownerId is "1" are the in-memory seal id and url blanked and the local seal
        // records of each in-use colour cleared; for other owners, local data is left alone.
        if (!TextUtils.isEmpty(this.activity.ownerId) && this.activity.ownerId.equals("1")) {
            TApplication.currentUser.setSealId("");
            TApplication.currentUser.setSealUrl("");
            for (SealColorBean sealColorBean : this.template.getColors()) {
                if (sealColorBean.getIsUse().equals("1")) {
                    new LocalDataDao().clearUserSeal(sealColorBean.getId());
                }
            }
        }
        this.activity.setResult(Activity.RESULT_OK);
        ActivityNavigator.finishWithTransition(this.activity);
    }

    @Override
    public ResponseBean compute() {
        // Of the template's colours, the one the user's seal was made in carries its id; the
        // opened seal is the one in use when ownerId is "1", else the first one not in use.
        String sealId = "";
        for (SealColorBean sealColorBean : this.template.getColors()) {
            // For example, with ownerId "1" and colours whose in-use flags are "0", "1", "1", the
            // second colour's id is taken. Later matches are skipped because sealId is no longer
            // empty. If no colour matches, the empty id is sent.
            sealId = TextUtils.isEmpty(sealId) && sealColorBean.getIsUse().equals("1") == "1".equals(this.activity.ownerId) ? sealColorBean.getId() : sealId;
        }
        return new SealRequest().deleteSeal(sealId);
    }

    @Override
    public void onFailure(ResponseBean resp) {
        ToastUtil.show(this.activity, resp.getMessage().toString());
    }
}
