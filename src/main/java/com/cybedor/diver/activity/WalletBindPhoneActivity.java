/*
 * Binds a phone number to the wallet, or in rebind mode shows the current phone for changing. The
 * area picker (request 97) fills the area name and a "+"-prefixed country code. validateInput
 * reads the country code and phone into fields. requestBind, changePhone and verifyCode each run
 * their own task with a country code, a phone and an SMS code. One TextWatcher observes the phone,
 * code and country-code fields, and a thread running CountdownRunnable is started from initData.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.BankArea;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

public class WalletBindPhoneActivity extends BaseActivity {

    private TitleView titleView;
    private TextView titleLabel;
    TextView areaCodeText;
    TextView countryCodeText;
    EditText phoneInput;
    TextView sendCodeText;
    EditText codeInput;
    Button submitButton;

    String phoneNumber;
    String countryCode;
    String smsCode;
    /**
     * Rebind mode comes from the editMode extra and defaults to false.
     */
    boolean rebindMode = false;

    SendCodeTimer countdownTimer;
    /**
     * The Thread is created with the activity instance and started once in initData. A Thread
     * cannot be started twice, so a second initData call on the same instance would throw
     * IllegalThreadStateException.
     */
    private Thread timerThread = new Thread(new CountdownRunnable(this));
    Handler timerHandler = new CountdownHandler(WalletBindPhoneActivity.this);
    TextWatcher inputWatcher = new InputTextWatcher(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initViews() {
        titleView = (TitleView) findViewById(R.id.titleView);
        titleLabel = (TextView) findViewById(R.id.titleLabel);
        areaCodeText = (TextView) findViewById(R.id.areaCodeText);
        countryCodeText = (TextView) findViewById(R.id.countryCodeText);
        phoneInput = (EditText) findViewById(R.id.phoneInput);
        sendCodeText = (TextView) findViewById(R.id.sendCodeText);
        codeInput = (EditText) findViewById(R.id.smsCodeInput);
        submitButton = (Button) findViewById(R.id.bindSubmitButton);
    }

    @Override
    protected void initData() {
        if (rebindMode) {
            // In rebind mode the phone field cannot take focus and is prefilled with the phone
            // from TApplication. The title, label and button text are also changed.
            phoneInput.setFocusable(false);
            phoneInput.setText(TApplication.getInstance().getPhone());
            titleView.setTitle(getString(R.string.update_phone));
            titleLabel.setText(getString(R.string.account_login));
            submitButton.setText(getString(R.string.complete));
        } else {
            titleView.setTitle(getString(R.string.wallet_bind_phone));
        }

        timerThread.start();// 开启计时线程
    }

    @Override
    protected void initListeners() {
        titleView.showBackButton();
        areaCodeText.setOnClickListener(new AreaCodeClickListener(this));
        sendCodeText.setOnClickListener(new SendCodeClickListener(this));
        submitButton.setOnClickListener(new BindPhoneSubmitClickListener(this));
        // The same watcher is attached to all three fields, so a change to the phone, the code or
        // the country code reaches it.
        phoneInput.addTextChangedListener(inputWatcher);
        codeInput.addTextChangedListener(inputWatcher);
        countryCodeText.addTextChangedListener(inputWatcher);
    }

    @Override
    protected void initExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            rebindMode = bundle.getBoolean(getString(R.string.editMode), false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 97 && resultCode == RESULT_OK) {// 国家代码
            if (data != null) {
                // The picked area is read under the bank_card key. The country code text gets a
                // "+" prefix, so code 86 shows "+86", and that change also reaches inputWatcher.
                BankArea area = (BankArea) data.getSerializableExtra(getString(R.string.bank_card));
                areaCodeText.setText(area.getName());
                countryCodeText.setText("+" + area.getCode());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    final void requestBind(String code, String phone, String sms) {
        TaskExecutor.execute(new RequestBindTask(this, this, getString(R.string.request_data_handler), true, code, phone, sms));
    }

    final void changePhone(String code, String phone, String sms) {
        TaskExecutor.execute(new ChangePhoneTask(this, this, getString(R.string.request_data_loading), true, code, phone, sms));
    }

    final void verifyCode(String code, String phone, String sms) {
        TaskExecutor.execute(new VerifyCodeTask(this, this, getString(R.string.request_data_processing), true, code, phone, sms));
    }

    final boolean validateInput() {
        boolean valid = false;
        phoneNumber = phoneInput.getText().toString().trim();
        // countryCode keeps the displayed "+" prefix. Only emptiness is checked, country code
        // first and then phone, and a toast shows for the first empty one.
        countryCode = countryCodeText.getText().toString().trim();

        if (TextUtils.isEmpty(countryCode)) {
            ToastUtil.show(this, getString(R.string.select_area));
        } else if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.show(this, getString(R.string.enter_phone));
        } else {
            valid = true;
        }
        return valid;
    }
}
