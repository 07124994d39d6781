/*
 * Sends the account, code and new password to the reset API. On success it logs operation code
 * "07_03", stops the resend countdown and replaces the form with ForgetPassSuccessFragment. On
 * failure it shows the server's info text.
 */
package com.cybedor.diver.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.cybedor.diver.api.UserAccountApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

class ResetPassRequestTask extends BaseRequestTask
{
    final ForgetPassFragment fragment;
    private final View anchorView;
    private final String account, code, password;

    ResetPassRequestTask ( ForgetPassFragment fragment, String account, String code,
            String password, View anchorView )
    {
        this.fragment = fragment;
        this.account = account;
        this.code = code;
        this.password = password;
        this.anchorView = anchorView;
    }

    @Override
    public ResponseBean compute ( )
    {
        // reset password
        UserAccountApi api = new UserAccountApi ( );
        return api.findPass ( account, code, password );
    }

    @Override
    public void onFailure ( ResponseBean response )
    {
        ToastUtil.showMessage ( fragment.getActivity ( ), response.getInfo ( ).toString ( ) );
    }

    @Override
    public void onSuccess ( ResponseBean response )
    {
        OperaSubmitter.submit("07_03");
        // remove callback
        fragment.handler.removeCallbacks ( fragment.resendRunnable );

        // show success fragment
        Fragment newFragment = new ForgetPassSuccessFragment();
        // The clicked view from the form identifies where the fragment swap happens.
        ForgetPassActivity.switchFragment ( anchorView, newFragment, false );
    }
}
