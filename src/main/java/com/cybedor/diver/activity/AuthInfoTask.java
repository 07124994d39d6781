package com.cybedor.diver.activity;

import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.DiverAuthBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * The network path stores the bean in authInfo and shows it. The cached path only shows it.
 */
class AuthInfoTask extends CachedResultTask {
    final DiverAuthFinishActivity activity;

    AuthInfoTask(DiverAuthFinishActivity diverAuthFinishActivity)
    {
        this.activity = diverAuthFinishActivity;
    }

    public ResponseBean compute()
    {
        DivingRecordApi localDivingRecordApi = new DivingRecordApi();
        String str = TApplication.getUserInfo().getUserNo();
        return localDivingRecordApi.authenticateInfo(str);
    }

    public void onSuccess(ResponseBean paramResponseBean)
    {
        DiverAuthFinishActivity localDiverAuthFinishActivity1 = this.activity;
        DiverAuthBean localDiverAuthBean1 = (DiverAuthBean)paramResponseBean.getObject();
        localDiverAuthFinishActivity1.authInfo = localDiverAuthBean1;
        DiverAuthFinishActivity localDiverAuthFinishActivity2 = this.activity;
        DiverAuthBean localDiverAuthBean2 = (DiverAuthBean)paramResponseBean.getObject();
        localDiverAuthFinishActivity2.bindAuthInfo(localDiverAuthBean2);
    }

    public ResponseBean produceResult()
    {
        // The cache key is the service method name alone, with no user id.
        String str = new StringBuilder("userOutService.authenticateInfo").toString();
        return loadCachedBean(str, DiverAuthBean.class);
    }

    public void onFailure(ResponseBean paramResponseBean)
    {
        ToastUtil.showToast(this.activity, paramResponseBean.getInfo());
    }

    /**
     * authInfo is not updated from the cache, so it stays as it was until the network result
     * arrives.
     */
    public void onResult(ResponseBean paramResponseBean)
    {
        DiverAuthFinishActivity localDiverAuthFinishActivity = this.activity;
        DiverAuthBean localDiverAuthBean = (DiverAuthBean)paramResponseBean.getObject();
        localDiverAuthFinishActivity.bindAuthInfo(localDiverAuthBean);
    }
}
