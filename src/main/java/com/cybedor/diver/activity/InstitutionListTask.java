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
 * Both paths fill orgList. The network result is an ArrayList, while the cached result wraps it in
 * a ListBean.
 */
class InstitutionListTask extends CachedResultTask {
    final DiverAuthActivity activity;

    InstitutionListTask(DiverAuthActivity diverAuthActivity, Context paramContext, String paramString, boolean paramBoolean)
    {
        super(paramContext, paramString, paramBoolean);
        this.activity = diverAuthActivity;
    }

    public ResponseBean compute()
    {
        return new DivingRecordApi().searchInstitutionAndLevel();
    }

    public void onSuccess(ResponseBean paramResponseBean)
    {
        this.activity.orgList = ((ArrayList)paramResponseBean.getObject());
    }

    /**
     * The cache key is the service method name alone, the same as in InstitutionLoadTask.
     */
    public ResponseBean produceResult()
    {
        String str = new StringBuilder("institutionOutService.searchInstitutionAndLevel").toString();
        return loadCachedListResult(str, InstitutionBean.class, null);
    }

    /**
     * orgList is left unchanged on failure.
     */
    public void onFailure(ResponseBean paramResponseBean)
    {
        ToastUtil.showToast(this.activity, paramResponseBean.getInfo());
    }

    public void onResult(ResponseBean paramResponseBean)
    {
        this.activity.orgList = ((ListBean)paramResponseBean.getObject()).getModelList();
    }
}
