/*
 * Form for entering an Alipay account, with one input field and a title bar that has a back button
 * and a save button. Saving is handled by SaveClickListener, which receives this activity and can
 * read accountInput because that field is package-visible.
 */
package com.cybedor.diver.activity;

import android.widget.EditText;

import com.cybedor.diver.R;
import com.cybedor.diver.view.TitleView;

public class WalletAddAlipayAccountActivity extends BaseActivity {

    private TitleView titleView;
    /**
     * Package-visible so the save listener in this package can read the typed account.
     */
    EditText accountInput;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_alipay;
    }

    @Override
    protected void initViews() {
        titleView = (TitleView) findViewById(R.id.titleView);
        accountInput = (EditText) findViewById(R.id.accountInput);
    }

    @Override
    protected void initData() {
        titleView.setTitle(getString(R.string.alipay_account));
    }

    @Override
    protected void initListeners() {
        titleView.showBackButton();
        titleView.addTextButton(getString(R.string.save), new SaveClickListener(this));
    }
}
