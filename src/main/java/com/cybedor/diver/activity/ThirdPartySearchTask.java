/*
 * Sends the suggestion text: compute posts the current user's id and the keyword to addAdvice. The
 * server's info text is toasted on both success and failure, and the screen closes only on
 * success.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.UserAccountApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.ToastUtil;

class ThirdPartySearchTask extends BaseRequestTask {

    final SuggestActivity activity;
    private final String keyword;

    ThirdPartySearchTask(SuggestActivity suggestActivity, String query) {
        activity = suggestActivity;
        keyword  = query;
    }

    @Override
    public ResponseBean compute() {
        UserAccountApi api = new UserAccountApi();
        // This runs in the background, and TApplication.getUserInfo must already be set or
        // getUserId fails.
        return api.addAdvice(TApplication.getUserInfo().getUserId(), keyword);
    }

    @Override
    public void onSuccess(ResponseBean rs) {
        ToastUtil.showToast(activity, rs.getInfo());
        ActivityNavigator.finishWithTransition(activity);
    }

    @Override
    public void onFailure(ResponseBean rs) {
        ToastUtil.showToast(activity, rs.getInfo());
    }
}
