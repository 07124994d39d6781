/*
 * Fetches the current user's wallet account in a background request and turns the returned JSON
 * text into an UnbalancedSummary. On success the summary is stored in the wallet screen's account
 * field before that screen is asked to draw it. A failure shows the response's info as a toast.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.WalletApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UnbalancedSummary;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the wallet account and shows it on the wallet screen.
 */
class AccountLoadTask extends BaseRequestTask {

    final WalletActivity activity;

    AccountLoadTask(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseBean compute() {
        ResponseBean rb = WalletApi.findAccount(TApplication.currentUser.getUserNo());
        if (ApiClient.RESPONSE_SUCCESS.equals(rb.getStatus())) {
            try {
                // The object of a successful response is read as a JSON string. A parse error
                // swaps in status "-1", with the exception's message as info and no object.
                rb = new ResponseBean(rb.getStatus(), rb.getInfo(), UnbalancedSummary.fromJson(new JSONObject((String) rb.getObject())));
            } catch (JSONException e) {
                rb = new ResponseBean("-1", e.getMessage(), null);
            }
        }
        return rb;
    }

    @Override
    public void onSuccess(ResponseBean result) {
        activity.account = (UnbalancedSummary) result.getObject();
        activity.showSummary(activity.account);
    }

    @Override
    public void onFailure(ResponseBean result) {
        ToastUtil.show(activity, result.getInfo());
    }
}
