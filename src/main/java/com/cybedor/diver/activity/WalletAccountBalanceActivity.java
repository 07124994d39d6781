/*
 * Shows the available and frozen amounts of an account summary passed in the intent, and starts a
 * withdrawal. initExtras reads the summary, and initData renders it through updateBalance.
 * withdraw builds a request map from a description, a currency label and an amount string. It
 * refuses amounts that truncate to zero and otherwise opens WalletWithdrawActivity with the map.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.UnbalancedSummary;
import com.cybedor.diver.util.IntentUtil;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

import java.util.HashMap;

public class WalletAccountBalanceActivity extends BaseActivity {

    private TitleView titleView;
    TextView balanceText;
    TextView lockedText;
    private Button withdrawButton;
    private Button detailButton;

    UnbalancedSummary account;
    private HashMap<String, String> requestParams;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_balance;
    }

    @Override
    protected void initViews() {
        titleView = (TitleView) findViewById(R.id.titleView);
        balanceText = (TextView) findViewById(R.id.balanceText);
        lockedText = (TextView) findViewById(R.id.lockedText);
        withdrawButton = (Button) findViewById(R.id.withdrawButton);
        detailButton = (Button) findViewById(R.id.detailButton);
    }

    @Override
    protected void initData() {
        titleView.setTitle(getString(R.string.wallet_balance));
        // account is null when the intent had no extras or no summary under the key. updateBalance
        // then leaves both text views as laid out.
        updateBalance(account);
    }

    @Override
    protected void initListeners() {
        titleView.showBackButton();
        titleView.addTextButton(getString(R.string.wallet_detail), new RightClickListener(this));
        withdrawButton.setOnClickListener(new WithdrawClickListener(this));
        detailButton.setOnClickListener(new DetailClickListener(this));
    }

    @Override
    protected void initExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The summary is read under the theme resource key, so the sending screen must use
            // that key.
            account = (UnbalancedSummary) bundle.getSerializable(getString(R.string.theme));
        }
    }

    /**
     * 更新账户信息
     */
    private void updateBalance(UnbalancedSummary account) {
        if (account != null) {
            balanceText.setText(getString(R.string.can_cash) + " " + account.getBalance());
            lockedText.setText(getString(R.string.frozen_amount) + " " + account.getLockedAmount());
        }
    }

    /**
     * The map keys currencyDesc, currency and money are the same ones WalletActivity uses for its
     * balance detail entries.
     */
    final void withdraw(String currencyDesc, String currency, String money) {
        // 判断是否有余额需要提现
        requestParams = new HashMap<>();
        requestParams.put("currencyDesc", currencyDesc);
        requestParams.put("currency", currency);
        requestParams.put("money", money);
        // The first two characters of money are dropped before parsing, and the double is
        // truncated toward zero. For example, a remainder of "0.75" gives 0 and shows the
        // no-balance toast. A string shorter than two characters throws, and a non-numeric
        // remainder throws NumberFormatException.
        int temp = (int) Double.parseDouble(money.substring(2));

        if (temp == 0) {
            ToastUtil.show(WalletAccountBalanceActivity.this, getString(R.string.has_no_available_balance));
        } else {
            Bundle bundle = new Bundle();
            // The withdraw screen reads the whole parameter map under the "bundle_paramters" key.
            bundle.putSerializable(getString(R.string.bundle_paramters), requestParams);
            IntentUtil.start(WalletAccountBalanceActivity.this, WalletWithdrawActivity.class, bundle);
        }
    }

}
