/*
 * Password reset form that collects an account, a verification code and a new password. The
 * get-code button checks the account, starts a one-second countdown on the button and sends a code
 * request through SendCodeRequestTask. The submit button checks all fields and runs
 * ResetPassRequestTask. Fields such as handler, countdown, getCodeButton, resendRunnable and
 * statusText are package-visible because ResendCodeTimer and both request tasks read and change
 * them. Click listeners are attached in onStart, so they rely on onCreateView having already
 * looked up the buttons.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.InputValidator;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

/**
 * Account forget fragment
 * 
 */
public class ForgetPassFragment extends Fragment implements View.OnClickListener
{    
    /**
     * Hidden until SendCodeRequestTask succeeds and makes it visible.
     */
    TextView statusText;
    Handler handler = new Handler();
    /**
     * Seconds left before a new code may be requested. ResendCodeTimer counts it down and sets it
     * back to 60 when it reaches zero.
     */
    int countdown = 60;
    Button getCodeButton;
    private Button submitButton;
    /**
     * Created once and reused, so removeCallbacks with this same reference cancels any pending
     * countdown tick.
     */
    Runnable resendRunnable = new ResendCodeTimer(this);
    private EditText accountInput, codeInput, passwordInput;

    /**
     * The clicked view goes to the task so that, on success, it can swap in the success fragment
     * relative to that view.
     */
    private void resetPassword ( View view, String account, String code,
            String password )
    {
        TaskExecutor.execute ( new ResetPassRequestTask ( this, account, code, password, view ) );
    }


    private void sendCode ( String account )
    {
        TaskExecutor.execute ( new SendCodeRequestTask ( this, account ) );
    }


    @Override
    public void onClick(View v)
    {
        switch(v.getId ( )){
            case R.id.forget_pass_back:
                // remove callback
                handler.removeCallbacks(resendRunnable );
                ActivityNavigator.finishWithTransition(getActivity());
                break;
            case R.id.forget_pass_get_code:
                // Checks run in order, empty account first and then InputValidator, and only the
                // first failure is shown.
                if(TextUtils.isEmpty(accountInput.getText().toString())){
                    ToastUtil.showMessage(getActivity ( ), getString(R.string.forget_pass_mailbox_phone));
                }else if(InputValidator.isInvalid(accountInput.getText().toString())){
                    ToastUtil.showMessage(getActivity ( ), getString(R.string.invalid_account));
                }else{
                    // A zero delay runs the first tick on the next message loop pass: countdown
                    // goes from 60 to 59, and the button is disabled and shows "(59)" before the
                    // send-code label. Because it stays disabled, the button can't be tapped again
                    // mid-countdown.
                    handler.postDelayed(resendRunnable, 0);
                    // send code
                    sendCode(accountInput.getText().toString());
                }
                break;
            case R.id.forget_pass_submit:
                // Account empty, account invalid, code empty, password empty: each is tested in
                // turn, and the reset request is sent only when all four pass.
                if(TextUtils.isEmpty(accountInput.getText().toString())){
                    ToastUtil.showMessage(getActivity ( ), getString(R.string.forget_pass_mailbox_phone));
                }else if(InputValidator.isInvalid(accountInput.getText().toString())){
                    ToastUtil.showMessage(getActivity ( ), getString(R.string.invalid_account));
                }else if(TextUtils.isEmpty(codeInput.getText().toString())){
                    ToastUtil.showMessage(getActivity ( ), getString(R.string.forget_pass_code));
                }else if(TextUtils.isEmpty(passwordInput.getText().toString())){
                    ToastUtil.showMessage(getActivity ( ), getString(R.string.forget_pass_password));
                }else{
                    resetPassword(v, accountInput.getText().toString(),
                            codeInput.getText().toString(),
                            passwordInput.getText().toString());
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_forget_pass, container, false);
        TitleView titleLabel = (TitleView) view.findViewById(R.id.ever_title_label);
        titleLabel.setTitle(getString(R.string.forget_password));
        titleLabel.initView();
        //onclick
        getCodeButton = ((Button) view.findViewById(R.id.forget_pass_get_code));
        submitButton = ((Button) view.findViewById(R.id.forget_pass_submit));
        //display
        statusText = ((TextView) view.findViewById(R.id.forget_send_status));
        accountInput = ((EditText) view.findViewById(R.id.forget_pass_account));
        codeInput = ((EditText) view.findViewById(R.id.forget_pass_code_input));
        passwordInput = ((EditText) view.findViewById(R.id.register_pass_input));
        return view;
    }

    @Override
    public void onStart ( )
    {
        // setOnClickListener replaces any earlier listener, so attaching again on every start does
        // not stack handlers.
        getCodeButton.setOnClickListener ( this );
        submitButton.setOnClickListener ( this );
        super.onStart ( );
    }
}
