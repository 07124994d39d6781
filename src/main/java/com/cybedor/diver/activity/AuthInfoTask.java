/*
 * Fetches the current user's diver authentication info and binds it to DiverAuthFinishActivity.
 * produceResult supplies a cached DiverAuthBean under a fixed key, and onResult binds it. compute
 * queries the server, and onSuccess both stores the fresh bean in authInfo and binds it. Failure
 * only shows the server's info as a toast.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.DiverAuthBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.ToastUtil;

class AuthInfoTask extends CachedResultTask {
    final DiverAuthFinishActivity activity;

    AuthInfoTask(DiverAuthFinishActivity diverAuthFinishActivity)
    {
        this.activity = diverAuthFinishActivity;
    }

    public ResponseBean compute()
    {
        DivingRecordApi api = new DivingRecordApi();
        String userNo = TApplication.getUserInfo().getUserNo();
        return api.authenticateInfo(userNo);
    }

    public void onSuccess(ResponseBean result)
    {
        this.activity.authInfo = (DiverAuthBean)result.getObject();
        this.activity.bindAuthInfo((DiverAuthBean)result.getObject());
    }

    public ResponseBean produceResult()
    {
        String cacheKey = new StringBuilder("userOutService.authenticateInfo").toString();
        return loadCachedBean(cacheKey, DiverAuthBean.class);
    }

    public void onFailure(ResponseBean result)
    {
        ToastUtil.showToast(this.activity, result.getInfo());
    }

    public void onResult(ResponseBean result)
    {
        // onResult binds the cached bean without assigning authInfo, so activity.authInfo is set
        // here only by a successful server response.
        this.activity.bindAuthInfo((DiverAuthBean)result.getObject());
    }
}
