/*
 * Final withdraw step: the user picks or types an account, enters a phone verification code and
 * confirms. initExtras takes the pay type code, the amount label and the personal flag, and
 * initData builds the tip and the amount line from them. onActivityResult fills the account from
 * the two picker results and re-checks whether submitting is allowed. validateInput copies the
 * inputs into package-private fields and maps the pay type to a code, and submitWithdraw queues
 * the request task. showPopup shows a centered message that a handler closes after 2 seconds.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.BankAccount;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.SpanUtil;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

/**
 * <p>
 * 钱包_提现_确认
 * </p>
 * 
 */
public class WalletWithdrawConfirmActivity extends BaseActivity {

	// title
	private TitleView titleView;
	// tip
	private TextView tipText;
	/**
	 * Shows the amount line built in initData.
	 */
	private TextView accountInfoText;

	// body
	private EditText verifyCodeEdit;
	EditText accountEdit;
	private TextView bankNameText;
	private View selectAccountView;

	// confirm button
	Button submitButton;

	/**
	 * Stays true only when the intent has no extras. If extras exist but lack the key, initExtras
	 * reads false.
	 */
	boolean isPersonal = true;// 是否为个人提现
	/**
	 * Holds the balance name from the extras until validateInput replaces it with "1" or "2". The
	 * "" default keeps its equals calls from meeting null.
	 */
	String payTypeCode = "";
	/**
	 * getString has no default here, so a missing key makes this null. TextUtils.isEmpty in
	 * initData treats null as empty.
	 */
	String payTypeLabel = "";

	/**
	 * Set only from a request-94 result that carries an account.
	 */
	private BankAccount selectedAccount;

	// computable fields
	String accountNo = "";
	/**
	 * Set by validateInput: "1" for a personal withdraw, "2" otherwise.
	 */
	String accountType = "";
	/**
	 * The bank fields are filled only on the non-personal path with a selected account; otherwise
	 * they keep earlier values, which start empty.
	 */
	String bankName = "";
	String bankBranch = "";
	String bankCode = "";
	/**
	 * Re-read from the code field on each validateInput call.
	 */
	String verifyCode = "";// 手机验证码

	// popup
	PopupWindow popupWindow;
	/**
	 * showPopup posts this runnable through the handler 2000 ms after opening the popup.
	 */
	Runnable hidePopupRunnable = new HidePopupRunnable(this);
	Handler handler = new PopupHandler(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_wallet_withdraw_confirm;
	}

	@Override
	protected void initViews() {

		titleView = (TitleView) findViewById(R.id.title_view);
		tipText = (TextView) findViewById(R.id.tv_withdraw_deposit_local);
		accountInfoText = (TextView) findViewById(R.id.tv_withdraw_count);
		bankNameText = (TextView) findViewById(R.id.tv_withdraw_type_value);
		accountEdit = (EditText) findViewById(R.id.et_withdraw_submit_account);
		selectAccountView = findViewById(R.id.tv_withdraw_select_account);
		verifyCodeEdit = (EditText) findViewById(R.id.et_withdraw_mobile_verification);
		submitButton = (Button) findViewById(R.id.btn_next);
		// Starts disabled. onActivityResult enables it only when both the account and the
		// verification code are non-empty.
		submitButton.setEnabled(false);
	}

	@Override
	protected void initData() {

		titleView.setTitle(getString(R.string.wallet_withdraw_title));
		// The personal flag picks the account label used in the tip and in the bank-name text.
		String account = isPersonal ? getString(R.string.wallet_personal_account) : getString(R.string.wallet_grounpbuy_account);
		tipText.setText(String.format(getString(R.string.wallet_withdraw_tip), account));
		bankNameText.setText(account);

		// The amount line is built only when an amount (the pay type label) was passed in; it names
		// the balance the money comes from (the pay type code) and the amount.
		if (!TextUtils.isEmpty(payTypeLabel)) {
			String tail = payTypeLabel;
			String text = String.format(getString(R.string.wallet_withdraw_account_info), payTypeCode, payTypeLabel);
			SpannableString spannable = new SpannableString(text);
			// Only the trailing amount is colored black. For example, with text of length 20 and
			// an amount of length 6, characters 14 to 20 are colored.
			SpanUtil.setColor(spannable, text.length() - tail.length(), text.length(), getResources().getColor(R.color.black));
			accountInfoText.setText(spannable);
		}
	}

	@Override
	protected void initListeners() {

		titleView.initBackButton();
		selectAccountView.setOnClickListener(new SelectAccountClickListener(this));
		accountEdit.setOnClickListener(new AccountEditClickListener(this));
		submitButton.setOnClickListener(new ConfirmWithdrawClickListener(this));
		verifyCodeEdit.addTextChangedListener(new VerifyCodeWatcher(this));
	}

	@Override
	protected void initExtras() {

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Defaults to "", so validateInput can compare it without a null check.
			payTypeCode = bundle.getString(getString(R.string.bundle_pay_type_code), "");
			payTypeLabel = bundle.getString(getString(R.string.bundle_pay_type_label));
			// A missing key reads as false, which selects the non-personal path.
			isPersonal = bundle.getBoolean(getString(R.string.bundle_isPersonal));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request 93 returns a plain account string. After setting it, the button is enabled only
		// if both the code and the account are non-empty after trimming.
		if (requestCode == 93 && resultCode == RESULT_OK) {
			if (data != null) {
				String value = data.getStringExtra(getString(R.string.bundle_value));
				accountEdit.setText(value);
				if (!TextUtils.isEmpty(verifyCodeEdit.getText().toString().trim()) && !TextUtils.isEmpty(accountEdit.getText().toString().trim())) {
					submitButton.setEnabled(true);
				} else {
					submitButton.setEnabled(false);
				}
			}
		} else if (requestCode == 94 && resultCode == RESULT_OK) {
			if (data != null) {
				selectedAccount = (BankAccount) data.getSerializableExtra(getString(R.string.bundle_paramters));
				// Defaults to true when the result lacks this extra.
				boolean isUserAccount = data.getBooleanExtra(getString(R.string.bundle_user_bank_account), true);
				if (selectedAccount != null) {
					// A user account shows its full number; any other account shows its card name
					// and the last four digits.
					if (isUserAccount) {
						accountEdit.setText(selectedAccount.getAccountNo());
					} else {
						// Takes the last four characters, for example "6222001234" gives "1234",
						// shown as the card name plus "(1234)".
						String accountNo = selectedAccount.getAccountNo().substring(selectedAccount.getAccountNo().length() - 4, selectedAccount.getAccountNo().length());
						accountEdit.setText(selectedAccount.getCardName() + "(" + accountNo + ")");
					}
					// The bank-name text gets the branch of the selected account.
					bankNameText.setText(selectedAccount.getBankBranch());
					// Same check as for request 93: enabled only when both fields have non-blank
					// text.
					if (!TextUtils.isEmpty(verifyCodeEdit.getText().toString().trim()) && !TextUtils.isEmpty(accountEdit.getText().toString().trim())) {
						submitButton.setEnabled(true);
					} else {
						submitButton.setEnabled(false);
					}
				}
			}
		}
	}

	/**
	 * 提交提现
	 */
	final void submitWithdraw(String account, String phoneCode, String accountType, String accountName, String bankCity, String bankCode, String currency,
			String bankNo) {

		// The task gets accountType before phoneCode, an order that differs from this method's own
		// parameter order.
		TaskExecutor.execute(new WithdrawRequestTask(this, WalletWithdrawConfirmActivity.this, getString(R.string.wallet_dialog_loading_message), true,
				account, accountType, phoneCode, accountName, bankCity, bankCode, currency, bankNo));
	}

	final void showPopup(String tip) {

		View contentView = getLayoutInflater().inflate(R.layout.layout_popwindow_singletext, null);
		TextView textView = (TextView) contentView.findViewById(R.id.tv_pop);
		textView.setText(tip);
		// Passing true makes the popup focusable. A transparent background drawable is set before
		// showing it.
		popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		// Each call creates a new popup and overwrites the field, and queues another delayed hide.
		handler.postDelayed(hidePopupRunnable, 2000);
	}

	/**
	 * 验证输入
	 */
	final boolean validateInput() {

		// Returns false at the first empty field and shows its toast; the account is checked
		// before the code.
		boolean success = false;
		String inputAccount = accountEdit.getText().toString().trim();
		verifyCode = verifyCodeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(inputAccount)) {
			ToastUtil.show(WalletWithdrawConfirmActivity.this, getString(R.string.tip_account_empty));
		} else if (TextUtils.isEmpty(verifyCode)) {
			ToastUtil.show(WalletWithdrawConfirmActivity.this, getString(R.string.tip_verification_empty));
		} else {
			success = true;
			// 计算账户／银行信息
			if (isPersonal) {
				accountNo = inputAccount;
				accountType = "1";
			} else {
				if (selectedAccount != null) {
					accountNo = selectedAccount.getAccountNo();
					bankName = selectedAccount.getBankName();
					bankBranch = selectedAccount.getBankBranch();
					bankCode = selectedAccount.getBankCode();
				}
				accountType = "2";
			}
			// 调整账户类型的标识值
			if (payTypeCode.equals(getString(R.string.wallet_diamond))) {
				// 钻石账户
				payTypeCode = "1";
			} else if (payTypeCode.equals(getString(R.string.wallet_goldcoin))) {
				// 金币账户
				payTypeCode = "2";
			}
		}
		return success;
	}

}
