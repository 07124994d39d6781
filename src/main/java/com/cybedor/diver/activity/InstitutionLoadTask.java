package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.InstitutionBean;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * Like InstitutionListTask, but fetchStatus runs only after orgList is set, on both the network
 * and cached paths.
 */
class InstitutionLoadTask extends CachedResultTask {
    final DiverAuthFinishActivity activity;

    InstitutionLoadTask(DiverAuthFinishActivity paramDiverAuthFinishActivity, Context paramContext, String paramString, boolean paramBoolean)
    {
        super(paramContext, paramString, paramBoolean);
        this.activity = paramDiverAuthFinishActivity;
    }

    public ResponseBean compute()
    {
        return new DivingRecordApi().searchInstitutionAndLevel();
    }

    public void onSuccess(ResponseBean paramResponseBean)
    {
        this.activity.orgList = ((ArrayList)paramResponseBean.getObject());
        this.activity.fetchStatus();
    }

    public ResponseBean produceResult()
    {
        String str = new StringBuilder("institutionOutService.searchInstitutionAndLevel").toString();
        return loadCachedListResult(str, InstitutionBean.class, null);
    }

    /**
     * On failure fetchStatus is not called and orgList stays unchanged.
     */
    public void onFailure(ResponseBean paramResponseBean)
    {
        ToastUtil.showToast(this.activity, paramResponseBean.getInfo());
    }

    public void onResult(ResponseBean paramResponseBean)
    {
        this.activity.orgList = ((ListBean)paramResponseBean.getObject()).getModelList();
        this.activity.fetchStatus();
    }
}
