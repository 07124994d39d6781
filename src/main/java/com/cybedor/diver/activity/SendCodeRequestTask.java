/*
 * Asks the server to send a verification code to the account. Success makes the sent-status text
 * visible. Failure puts the get-code button back at once and cancels the pending countdown tick.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.api.UserAccountApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

class SendCodeRequestTask extends BaseRequestTask{
    final ForgetPassFragment fragment;
    private final String account;

    SendCodeRequestTask(ForgetPassFragment fragment, String account){
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public ResponseBean compute ( )
    {
        // submit code send
        UserAccountApi api = new UserAccountApi ( );
        return api.sendValidateCode ( account );
    }

    @Override
    public void onFailure ( ResponseBean response )
    {
        // update buttons
        fragment.getCodeButton.setEnabled(true);
        // A fixed literal label is used here, not the register_send_code string that
        // ResendCodeTimer restores.
        fragment.getCodeButton.setText ( "获取验证码" );
        // countdown is not reset, so a later tap resumes counting from its current value.
        fragment.handler.removeCallbacks ( fragment.resendRunnable );
        ToastUtil.showMessage ( fragment.getActivity ( ), response.getInfo ( ).toString ( ) );
    }

    @Override
    public void onSuccess ( ResponseBean response )
    {
        fragment.statusText.setVisibility ( View.VISIBLE );
    }
}
