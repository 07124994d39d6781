/*
 * Lists the user's bank cards, which LoadCardsTask loads into the public cards list, and offers an
 * entry to add a card. Title-bar back goes to BankCardBackClickListener. The system back key
 * stores -1 under the isAnim resource key in the "isShowUnbind" preferences before finishing.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.BankCardListAdapter;
import com.cybedor.diver.bean.BankAccount;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.PreferenceUtils;
import com.cybedor.diver.view.CaculSizeListView;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

public class WalletBankCardActivity extends BaseActivity {

    private TitleView titleView;
    CaculSizeListView cardListView;
    BankCardListAdapter cardAdapter;
    private View addCardView;

    /**
     * cards is public and is created in initData just before loadCards runs, so it is non-null by
     * the time the task starts.
     */
    public ArrayList<BankAccount> cards;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_cards;
    }

    @Override
    protected void initViews() {
        titleView = (TitleView) findViewById(R.id.titleView);
        cardListView = (CaculSizeListView) findViewById(R.id.cardListView);
        addCardView = findViewById(R.id.addCardView);
    }

    @Override
    protected void initData() {
        titleView.setTitle(getString(R.string.my_bank_cards));
        cards = new ArrayList<>();
        loadCards();
    }

    @Override
    protected void initListeners() {
        titleView.setBackBtn(new BankCardBackClickListener(this));
        addCardView.setOnClickListener(new AddCardClickListener(this));
    }

    private void loadCards() {
        // The task receives a loading message and a show-loading flag of true.
        TaskExecutor.execute(new LoadCardsTask(this, this, getString(R.string.loading_bank_cards), true));
    }

    @Override
    public void onBackPressed() {
        // The preference write comes before super.onBackPressed, so the value is stored before the
        // activity finishes.
        PreferenceUtils.open("isShowUnbind", 0).put(getString(R.string.isAnim), -1);
        super.onBackPressed();
    }
}
