/*
 * Shows the activity_bonding_successful layout under the bind-phone title, with a back button in
 * the title bar and a done button. The done button's click is handled by DoneClickListener, which
 * receives this activity.
 */
package com.cybedor.diver.activity;

import android.widget.Button;

import com.cybedor.diver.R;
import com.cybedor.diver.view.TitleView;

public class WalletBindePhoneFinishActivity extends BaseActivity {

    private TitleView titleView;
    private Button doneButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bonding_successful;
    }

    @Override
    protected void initViews() {
        titleView = (TitleView) findViewById(R.id.titleView);
        doneButton = (Button) findViewById(R.id.doneButton);
    }

    @Override
    protected void initData() {
        titleView.setTitle(getString(R.string.wallet_bind_phone));
    }

    @Override
    protected void initListeners() {
        titleView.showBackButton();
        // What happens on done is decided entirely by DoneClickListener.
        doneButton.setOnClickListener(new DoneClickListener(this));
    }
}
