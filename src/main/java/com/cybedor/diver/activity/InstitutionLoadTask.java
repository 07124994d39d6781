/*
 * Runs the same institution-and-level load for DiverAuthFinishActivity. Each time orgList is set,
 * from the cache in onResult or from the server in onSuccess, fetchStatus follows. Failure shows a
 * toast and does not call fetchStatus.
 */
package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.InstitutionBean;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class InstitutionLoadTask extends CachedResultTask {
    final DiverAuthFinishActivity activity;

    InstitutionLoadTask(DiverAuthFinishActivity activity, Context context, String message, boolean cancelable)
    {
        super(context, message, cancelable);
        this.activity = activity;
    }

    public ResponseBean compute()
    {
        return new DivingRecordApi().searchInstitutionAndLevel();
    }

    public void onSuccess(ResponseBean response)
    {
        this.activity.orgList = ((ArrayList)response.getObject());
        // Runs after each orgList assignment, so a cache hit followed by a server success calls
        // fetchStatus twice.
        this.activity.fetchStatus();
    }

    public ResponseBean produceResult()
    {
        return loadCachedListResult(new StringBuilder("institutionOutService.searchInstitutionAndLevel").toString(), InstitutionBean.class, null);
    }

    public void onFailure(ResponseBean response)
    {
        ToastUtil.showToast(this.activity, response.getInfo());
    }

    public void onResult(ResponseBean response)
    {
        this.activity.orgList = ((ListBean)response.getObject()).getModelList();
        this.activity.fetchStatus();
    }
}
