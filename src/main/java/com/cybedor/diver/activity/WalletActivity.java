/*
 * Wallet home screen. It loads the account summary through AccountLoadTask in initData and again
 * in every onResume. showSummary fills the available, frozen and total amounts and rebuilds
 * detailItems from the displayed text. showPopup shows detailItems through an AccountListAdapter
 * inside an ActionDialog. Taps on the popup rows and the bank, Alipay, card and help rows go to
 * listener objects that receive this activity.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.AccountListAdapter;
import com.cybedor.diver.bean.UnbalancedSummary;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ActionDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class WalletActivity extends BaseActivity {

    private TitleView titleView;
    private TextView balanceText;
    private TextView lockedText;
    private View alipayRow;
    private View bankRow;
    private View cardRow;
    private TextView totalText;
    private View helpRow;

    /**
     * After showSummary receives a non-null summary, this list holds two maps in order: cash
     * balance, then frozen amount. Each map has the keys currencyDesc, currency and money.
     */
    ArrayList<HashMap<String, String>> detailItems = new ArrayList<>();
    ActionDialog loadingPopup;
    private HashMap<String, String> detailItem;
    UnbalancedSummary account;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initViews() {
        titleView = (TitleView) findViewById(R.id.titleView);
        balanceText = (TextView) findViewById(R.id.balanceText);
        lockedText = (TextView) findViewById(R.id.lockedText);
        alipayRow = findViewById(R.id.alipayRow);
        bankRow = findViewById(R.id.bankRow);
        cardRow = findViewById(R.id.cardRow);
        totalText = (TextView) findViewById(R.id.totalText);
        helpRow = findViewById(R.id.helpRow);

    }

    @Override
    protected void initData() {
        titleView.setTitle(getString(R.string.wallet));
        loadAccount();
    }

    @Override
    protected void initListeners() {
        titleView.showBackButton();
        titleView.addTextButton(getString(R.string.wallet_action), new MenuClickListener(this));
        bankRow.setOnClickListener(new BankRowClickListener(WalletActivity.this));
        alipayRow.setOnClickListener(new AlipayRowClickListener(WalletActivity.this));
        cardRow.setOnClickListener(new CardRowClickListener(WalletActivity.this));
        helpRow.setOnClickListener(new HelpRowClickListener(WalletActivity.this));
    }

    final void showSummary(UnbalancedSummary summary) {
        if (summary != null) {
            balanceText.setText(getString(R.string.can_cash) + " " + summary.getBalance());
            lockedText.setText(getString(R.string.frozen_amount) + " " + summary.getLockedAmount());
            totalText.setText(String.format(getString(R.string.priceu), summary.getTotal()));

            // Clearing first keeps the list at exactly two entries when the summary is shown again
            // after a resume.
            if (detailItems != null && detailItems.size() > 0) {
                detailItems.clear();
            }
            // 添加账户详情
            detailItem = new HashMap<>();
            detailItem.put("currencyDesc", getString(R.string.wallet_cash_balance));
            detailItem.put("currency", getString(R.string.can_cash));
            // money is copied from the text view just set above. It therefore carries the label, a
            // space and the amount, not the bare amount.
            detailItem.put("money", balanceText.getText().toString());
            detailItems.add(detailItem);

            detailItem = new HashMap<>();
            detailItem.put("currencyDesc", getString(R.string.wallet_lock));
            detailItem.put("currency", getString(R.string.frozen_amount));
            detailItem.put("money", lockedText.getText().toString());
            detailItems.add(detailItem);

        }

    }

    @Override
    public void onBackPressed() {
        // Dismissing first means no popup is left showing when the activity finishes.
        if (loadingPopup != null && loadingPopup.isShowing()) {
            loadingPopup.dismiss();
        }
        super.onBackPressed();
    }

    // 加载账户信息
    private void loadAccount() {
        TaskExecutor.execute(new AccountLoadTask(WalletActivity.this));
    }

    /**
     * loadAccount runs on every return to this screen, in addition to the load in initData, so the
     * amounts are refreshed after other screens close.
     */
    @Override
    protected void onResume() {
        // 加载账户信息
        loadAccount();
        super.onResume();
    }

    /**
     * 显示详情popup
     */
    final void showPopup() {
        // Any open popup is dismissed before a new one is built, so only one is showing. The list
        // shows detailItems as it is now, which is empty until showSummary has run with a summary.
        if (loadingPopup != null && loadingPopup.isShowing()) {
            loadingPopup.dismiss();
        }
        loadingPopup = new ActionDialog(WalletActivity.this);
        View view = getLayoutInflater().inflate(R.layout.wallet_popup, null);
        TextView titleText = (TextView) view.findViewById(R.id.titleText);
        ListView detailList = (ListView) view.findViewById(R.id.detailList);
        detailList.setAdapter(new AccountListAdapter(WalletActivity.this, detailItems));
        detailList.setOnItemClickListener(new PopupItemClickListener(WalletActivity.this));
        loadingPopup.setView(view);
        // Touching outside the dialog closes it.
        loadingPopup.setCanceledOnTouchOutside(true);
        titleText.setText(getString(R.string.wallet_balance_details));
        loadingPopup.show();
    }
}
