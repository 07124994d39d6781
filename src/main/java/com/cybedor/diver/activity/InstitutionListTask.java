/*
 * Loads the diving institutions with their levels into DiverAuthActivity.orgList, which the
 * institution and level pickers index. A cached list under a fixed key can be applied first
 * through onResult. The server result from compute then replaces it in onSuccess, and a failure
 * shows a toast.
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

class InstitutionListTask extends CachedResultTask {
    final DiverAuthActivity activity;

    InstitutionListTask(DiverAuthActivity activity, Context context, String message, boolean cancelable)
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
        // The server response carries the list directly as an ArrayList, while the cached response
        // in onResult wraps it in a ListBean, so the two callbacks cast differently.
        this.activity.orgList = ((ArrayList)response.getObject());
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
    }
}
