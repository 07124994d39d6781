/*
 * Adds a bank card, or in edit mode shows and saves an existing one. The editMode extra picks the
 * layout. Add mode shows the submit button and hides the helper text. Edit mode hides submit, adds
 * a title-bar save button and loads the card through LoadBankCardTask. Picking a bank (request 95)
 * replaces bankCard. validateInput reads and checks the form into holderName, cardNumber and
 * verifyCode, and buildCard copies them into bankCard. saveBankCard sends a card through
 * SaveBankCardTask. Request 96 passes its returned card back to the caller.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.BankAccount;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.IntentUtil;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

public class WalletAddBankCardInfoActivity extends BaseActivity {

    private TitleView titleView;
    private TextView titleLabel;
    private EditText nameInput;
    private EditText cardInput;
    private View bankArea;
    private TextView bankNameText;
    private EditText codeInput;
    TextView helperText;
    private Button submitButton;

    ArrayList<BankAccount> cardList;

    /**
     * Defaults to add mode and changes only when the intent carries the editMode flag.
     */
    private boolean editMode = false;
    BankAccount bankCard;

    String holderName;
    String cardNumber; // 银行卡号
    String verifyCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_card;
    }

    @Override
    protected void initViews() {
        titleView = (TitleView) findViewById(R.id.titleView);
        titleLabel = (TextView) findViewById(R.id.titleLabel);
        nameInput = (EditText) findViewById(R.id.nameInput);
        cardInput = (EditText) findViewById(R.id.cardInput);
        bankArea = findViewById(R.id.bankArea);
        bankNameText = (TextView) findViewById(R.id.bankNameText);
        codeInput = (EditText) findViewById(R.id.codeInput);
        helperText = (TextView) findViewById(R.id.helperText);
        submitButton = (Button) findViewById(R.id.submitButton);
    }

    @Override
    protected void initData() {
        titleView.setTitle(getString(R.string.wallet_bank_card));
        if (editMode) {
            titleLabel.setText(getString(R.string.bank_card_information));
            submitButton.setVisibility(View.GONE);
            loadBankCard();
        } else {
            titleLabel.setText(getString(R.string.add_bank_card));
            helperText.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
        }
        // This runs after the edit-mode load is started and replaces bankCard with an empty
        // BankAccount. In add mode it stays empty until a bank is picked; in edit mode showCard
        // replaces it with the loaded card.
        bankCard = new BankAccount();
    }

    @Override
    protected void initListeners() {
        titleView.showBackButton();
        if (editMode) {
            // Only edit mode gets the title-bar save button, matching the hidden submit button in
            // initData.
            titleView.addTextButton(getString(R.string.save), new BankCardSaveClickListener(this));
        }

        bankArea.setOnClickListener(new BankAreaClickListener(this));
        helperText.setOnClickListener(new HelperClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    protected void initExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            editMode = bundle.getBoolean(getString(R.string.editMode), false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 95 && resultCode == RESULT_OK) {
            if (data != null) {
                // The picked bank replaces bankCard as a whole object, so anything set on the
                // previous object is dropped. buildCard adds the number and holder later.
                bankCard = (BankAccount) data.getSerializableExtra(getString(R.string.bank_card));
                bankNameText.setText(bankCard.getBankName());
            }
        } else if (requestCode == 96 && resultCode == RESULT_OK) {
            if (data != null) {
                // The card returned by request 96 is forwarded to this screen's caller under the
                // theme key with delete set to false, and then this screen finishes.
                BankAccount card = (BankAccount) data.getSerializableExtra(getString(R.string.theme));
                Intent intent = getIntent();
                intent.putExtra(getString(R.string.theme), card);
                intent.putExtra(getString(R.string.delete), false);
                setResult(RESULT_OK, intent);
                IntentUtil.finish(WalletAddBankCardInfoActivity.this);
            }
        }
    }

    private void loadBankCard() {
        TaskExecutor.execute(new LoadBankCardTask(this));
    }

    final void saveBankCard(BankAccount account) {
        TaskExecutor.execute(new SaveBankCardTask(this, this, getString(R.string.request_data_loading), true, account));
    }

    /** The picked bank with the card number and holder typed. */
    final BankAccount buildCard() {
        // This uses the values stored by the last validateInput call, so validateInput must run
        // first; otherwise cardNumber and holderName are still null.
        bankCard.setAccountNo(cardNumber);
        bankCard.setCardName(holderName);
        return bankCard;
    }

    /** Edit mode: shows a loaded card in the form. */
    final void showCard(BankAccount card) {
        // The loaded card is kept, so a later buildCard updates this same object with the edited
        // number and holder.
        bankCard = card;
        nameInput.setText(card.getCardName());
        cardInput.setText(card.getAccountNo());
        bankNameText.setText(card.getBankName());
    }

    /**
     * Checks run in order and only the first failure shows a toast: holder name, card number,
     * number length, a chosen bank code, then the verification code. Returns true only when all of
     * them pass.
     */
    final boolean validateInput() {
        boolean valid = false;
        holderName = nameInput.getText().toString().trim();
        cardNumber = cardInput.getText().toString().trim();
        verifyCode = codeInput.getText().toString().trim();

        if (TextUtils.isEmpty(holderName)) {
            ToastUtil.show(this, getString(R.string.enter_owner_name));
        } else if (TextUtils.isEmpty(cardNumber)) {
            ToastUtil.show(this, getString(R.string.enter_account_num));
        } else if (cardNumber.length() < 16 || cardNumber.length() > 19) {
            ToastUtil.show(this, getString(R.string.enter_true_account));
        } else if (TextUtils.isEmpty(bankCard.getBankCode())) {
            ToastUtil.show(this, getString(R.string.select_bank));
        } else if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.show(this, getString(R.string.enter_reserved_phone));
        } else {
            valid = true;
        }
        return valid;
    }
}
