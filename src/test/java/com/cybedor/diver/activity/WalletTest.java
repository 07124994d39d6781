/*
 * Runs the wallet screens against an ApiServer whose stored rows the tests seed and read with
 * Seeds by table name, such as wallet, bankCard, bank and trade. setUp signs in a wallet user,
 * keeps the server handle and clears toasts. Small helpers find this user's wallet row, map an
 * answer status to its message and read text views. Each flow is followed screen by screen: a
 * click records a start, and the next activity is built from that intent. Results are handed back
 * by calling onActivityResult or receiveResult, and the assertions check both the screens and the
 * server rows.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.bean.BankArea;
import com.cybedor.diver.bean.UserInfo;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import server.Seeds;

/** The wallet: account, withdrawal from the balance to its result, trades, cards, Alipay, pay password and phone. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * The signed-in user; its user number links the seeded rows to this user and is how wallet()
     * finds them.
     */
    UserInfo user;
    /**
     * The server handle used to seed rows, read them back and look up the SMS code issued for a
     * phone number.
     */
    ApiServer api;

    @Before
    public void setUp() throws Exception {
        user = StandIns.signIn("wallet", "Wallet");
        api = StandIns.api();
        // Clearing toasts here means each test's toast checks see only toasts raised during that
        // test.
        ShadowToast.reset();
    }

    /**
     * Returns the first wallet row whose c_user_no equals this user's number, or null when none
     * was seeded.
     */
    private Map<String, Object> wallet() {
        // Seeds.all runs on each call, so checks made after a withdrawal read the rows as the
        // server holds them at that moment.
        for (Map<String, Object> w : Seeds.all(api, "wallet")) {
            if (user.getUserNo().equals(w.get("c_user_no"))) {
                return w;
            }
        }
        return null;
    }

    /** The message the app's status list gives an answer status. */
    static String statusMessage(String status) {
        // Each status_array item is a status, an underscore and a message, so for status 40007 the
        // item starting with 40007_ gives the text after the underscore; null when no item has
        // that prefix.
        for (String item : RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.status_array)) {
            if (item.startsWith(status + "_")) {
                // Skips status.length() + 1 characters, which covers the status and its
                // underscore.
                return item.substring(status.length() + 1);
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        // Searches from the window's decor view, so any view in the activity, the title bar
        // included, is found by id.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Builds the screen from the given intent and runs setup to create, start and resume it,
        // for steps reached through a started intent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void withdrawalGoesFromTheBalanceThroughConfirmationToItsResultAndTrades() throws Exception {
        // Seeds 120.50 as balance and 10.00 as locked for this user; the wallet screen shows their
        // sum, 120.50 + 10.00 = 130.50, as the total.
        Seeds.add(api, "wallet", "c_user_no", user.getUserNo(), "balance", "120.50", "lockedAmount", "10.00");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The wallet loads from the server after setup, so the test waits for the balance text
        // before reading the others.
        StandIns.await(() -> text(wallet, R.id.balanceText).contains("120.50"));
        assertTrue(text(wallet, R.id.lockedText).contains("10.00"));
        assertTrue(text(wallet, R.id.totalText).contains("130.50"));

        wallet.findViewById(R.id.cardRow).performClick();
        WalletAccountBalanceActivity balance = open(WalletAccountBalanceActivity.class,
                shadowOf(wallet).getNextStartedActivity());
        assertTrue(text(balance, R.id.balanceText).contains("120.50"));

        balance.findViewById(R.id.withdrawButton).performClick();
        WalletWithdrawActivity amount = open(WalletWithdrawActivity.class, shadowOf(balance).getNextStartedActivity());
        Button withdraw = (Button) amount.findViewById(R.id.btn_withdraw);
        // The payment radio is checked before any amount is typed, so the button state below
        // follows the amount alone.
        amount.alipayRadio.setChecked(true);
        // 200 is more than the 120.50 balance, so the button stays disabled; 50 is within it and
        // enables the button.
        amount.amountEdit.setText("200");
        assertFalse(withdraw.isEnabled());
        amount.amountEdit.setText("50");
        assertTrue(withdraw.isEnabled());
        withdraw.performClick();

        WalletWithdrawConfirmActivity confirm = open(WalletWithdrawConfirmActivity.class,
                shadowOf(amount).getNextStartedActivity());
        // the line names the balance it comes from, then the amount
        assertEquals("Amount (Available balance): 50", text(confirm, R.id.tv_withdraw_count));
        confirm.accountEdit.setText("ann@alipay.example");
        ((EditText) confirm.findViewById(R.id.et_withdraw_mobile_verification)).setText("4321");
        // With both the account and the verification code filled in, submit is enabled.
        assertTrue(confirm.submitButton.isEnabled());
        confirm.submitButton.performClick();
        // Submitting goes to the server, so the test waits until the result screen has been
        // started.
        StandIns.await(() -> shadowOf(confirm).peekNextStartedActivity() != null);

        WalletWithdrawResultActivity result = open(WalletWithdrawResultActivity.class,
                shadowOf(confirm).getNextStartedActivity());
        // The result shows the amount with two decimals, 50.00, though 50 was typed.
        assertTrue(text(result, R.id.tv_withdraw_result).contains("50.00"));
        // On the server 120.50 − 50 = 70.50 is left in the balance, and the locked amount grows by
        // the same 50, from 10.00 to 60.00.
        assertEquals("70.50", wallet().get("balance"));
        assertEquals("60.00", wallet().get("lockedAmount"));

        // The withdrawal is a trade, still in transit.
        WalletTradeRecordActivity trades = Robolectric.buildActivity(WalletTradeRecordActivity.class).setup().get();
        StandIns.await(() -> trades.records.size() == 1);
        // The withdrawal is the only trade, and it is signed negative because the money left the
        // wallet.
        assertEquals("-50.00", trades.records.get(0).getAmount());
        assertEquals(View.GONE, trades.headerContainer.getVisibility());
        WalletUnbalancedMoneyActivity transit = Robolectric.buildActivity(WalletUnbalancedMoneyActivity.class).setup().get();
        // The same withdrawal is listed once among the money in transit.
        StandIns.await(() -> transit.items.size() == 1);

        // the title's back leaves the balance
        StandIns.tap(balance.findViewById(R.id.view_left));
        assertTrue(balance.isFinishing());
    }

    @Test
    public void withdrawalAmountMustBeAboveZeroAndWithinTheBalance() {
        // The second argument is the balance as shown, currency sign and space included; an amount
        // equal to it passes and 0.01 passes, so the allowed range is above zero and up to the
        // balance inclusive.
        assertTrue(WithdrawAmountWatcher.isValidAmount("120.50", "¥ 120.50"));
        assertTrue(WithdrawAmountWatcher.isValidAmount("0.01", "¥ 120.50"));
        assertFalse(WithdrawAmountWatcher.isValidAmount("120.51", "¥ 120.50"));
        // Zero, negative, empty and non-numeric amounts all fail, and so does 120.51, one cent
        // over the balance.
        assertFalse(WithdrawAmountWatcher.isValidAmount("0", "¥ 120.50"));
        assertFalse(WithdrawAmountWatcher.isValidAmount("-5", "¥ 120.50"));
        assertFalse(WithdrawAmountWatcher.isValidAmount("", "¥ 120.50"));
        assertFalse(WithdrawAmountWatcher.isValidAmount("ten", "¥ 120.50"));
    }

    @Test
    public void confirmationChecksItsFieldsAndShowsTheServersRefusal() throws Exception {
        // The seeded balance, 20.00, is below the 500 asked in the intent, and it is still 20.00
        // after the refused submit.
        Seeds.add(api, "wallet", "c_user_no", user.getUserNo(), "balance", "20.00", "lockedAmount", "0.00");
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, WalletWithdrawConfirmActivity.class);
        // The extras a confirm screen reads when opened directly: the pay type code, the amount as
        // its label, and whether the account is personal.
        intent.putExtra(app.getString(R.string.bundle_pay_type_code), "can_cash");
        intent.putExtra(app.getString(R.string.bundle_pay_type_label), "500");
        intent.putExtra(app.getString(R.string.bundle_isPersonal), true);
        WalletWithdrawConfirmActivity confirm = open(WalletWithdrawConfirmActivity.class, intent);

        // The fields are checked in order, the account first and then the verification code, each
        // with its own toast and no request sent.
        confirm.submitButton.performClick();
        assertEquals(confirm.getString(R.string.tip_account_empty), ShadowToast.getTextOfLatestToast());
        confirm.accountEdit.setText("ann@alipay.example");
        confirm.submitButton.performClick();
        assertEquals(confirm.getString(R.string.tip_verification_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) confirm.findViewById(R.id.et_withdraw_mobile_verification)).setText("4321");
        confirm.submitButton.performClick();
        // The refusal is shown in a popup window rather than a toast, and no result screen is
        // started.
        StandIns.await(() -> confirm.popupWindow != null && confirm.popupWindow.isShowing());
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertEquals("20.00", wallet().get("balance"));
        // the refusal's status (40007) gets its message from the app's status list
        assertEquals(statusMessage("40007"), text(confirm.popupWindow.getContentView(), R.id.tv_pop));
    }

    @Test
    public void withdrawalToABankCardGoesToTheCardPickedFromTheUsersCards() throws Exception {
        Seeds.add(api, "wallet", "c_user_no", user.getUserNo(), "balance", "80.00", "lockedAmount", "0.00");
        // One card for this user and one for another user number; the card list must show only
        // this user's card.
        Seeds.add(api, "bankCard", "c_user_no", user.getUserNo(), "bankName", "Harbour Bank", "bankCode", "HB01",
                "accountNo", "6222020200112233445", "cardName", "Ann Diver", "bankBranch", "Harbour Road");
        Seeds.add(api, "bankCard", "c_user_no", "someone-else", "accountNo", "6222000000000000000");
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, WalletWithdrawConfirmActivity.class);
        intent.putExtra(app.getString(R.string.bundle_pay_type_code), "can_cash");
        intent.putExtra(app.getString(R.string.bundle_pay_type_label), "30");
        // With isPersonal false, tapping the account row opens the bank card list below instead of
        // taking a typed account.
        intent.putExtra(app.getString(R.string.bundle_isPersonal), false);
        WalletWithdrawConfirmActivity confirm = open(WalletWithdrawConfirmActivity.class, intent);

        confirm.findViewById(R.id.tv_withdraw_select_account).performClick();
        // The card list may be started after the click returns, so the test waits for the start.
        StandIns.await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        SelectBindBankCardActivity cards = open(SelectBindBankCardActivity.class, shadowOf(confirm).getNextStartedActivity());
        assertEquals(1, cards.bankCards.size());
        ((android.widget.ListView) cards.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        // onActivityResult is called directly with 94, the request code the confirm screen must
        // accept for a card pick; the card's number and branch then fill the form.
        confirm.onActivityResult(94, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        assertEquals("6222020200112233445", confirm.accountEdit.getText().toString());
        assertEquals("Harbour Road", text(confirm, R.id.tv_withdraw_type_value));

        ((EditText) confirm.findViewById(R.id.et_withdraw_mobile_verification)).setText("4321");
        confirm.submitButton.performClick();
        StandIns.await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        // On the server 80.00 − 30 = 50.00 is left in the balance.
        assertEquals("50.00", wallet().get("balance"));
        // The trade title carries the chosen card's number, showing the withdrawal went to that
        // card.
        assertEquals("Withdraw to 6222020200112233445", Seeds.all(api, "trade").get(0).get("title"));
    }

    @Test
    public void bankCardIsCheckedSavedAndListed() throws Exception {
        // A single bank is seeded, so the bank list shows exactly one entry.
        Seeds.add(api, "bank", "bankName", "Harbour Bank", "bankCode", "HB01");
        WalletAddBankCardInfoActivity form = Robolectric.buildActivity(WalletAddBankCardInfoActivity.class).setup().get();
        EditText name = (EditText) form.findViewById(R.id.nameInput);
        EditText card = (EditText) form.findViewById(R.id.cardInput);
        EditText phone = (EditText) form.findViewById(R.id.codeInput);
        View submit = form.findViewById(R.id.submitButton);

        // Each submit stops at the first field still missing or wrong, in this order: owner name,
        // card number, a real card number, bank, reserved phone.
        submit.performClick();
        assertEquals(form.getString(R.string.enter_owner_name), ShadowToast.getTextOfLatestToast());
        name.setText("Ann Diver");
        submit.performClick();
        assertEquals(form.getString(R.string.enter_account_num), ShadowToast.getTextOfLatestToast());
        // A 12-digit number is refused as not a real card number, while the 19-digit one typed
        // next passes.
        card.setText("622202020011");
        submit.performClick();
        assertEquals(form.getString(R.string.enter_true_account), ShadowToast.getTextOfLatestToast());
        card.setText("6222020200112233445");
        submit.performClick();
        assertEquals(form.getString(R.string.select_bank), ShadowToast.getTextOfLatestToast());

        // The bank comes from the bank list, as the bank row opens it.
        form.findViewById(R.id.bankArea).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        SelectBankActivity banks = open(SelectBankActivity.class, pick);
        assertEquals(1, banks.filteredBanks.size());
        StandIns.tapRow(banks.listView, 0);
        // 95 is the request code the form must accept for a bank pick; the returned bank fills the
        // bank name row.
        form.onActivityResult(95, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
        assertEquals("Harbour Bank", text(form, R.id.bankNameText));

        submit.performClick();
        assertEquals(form.getString(R.string.enter_reserved_phone), ShadowToast.getTextOfLatestToast());
        phone.setText("13800000000");
        submit.performClick();
        // Saving goes to the server, so the test waits for the form to finish and then checks it
        // ended with RESULT_OK.
        StandIns.await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        WalletBankCardActivity cards = Robolectric.buildActivity(WalletBankCardActivity.class).setup().get();
        // The card list screen reads the saved card back from the server with its number and bank
        // code.
        StandIns.await(() -> cards.cards.size() == 1);
        assertEquals("6222020200112233445", cards.cards.get(0).getAccountNo());
        assertEquals("HB01", cards.cards.get(0).getBankCode());
        assertEquals(1, cards.cardListView.getAdapter().getCount());
    }

    @Test
    public void alipayAccountIsHandedBackOnlyWhenGiven() {
        WalletAddAlipayAccountActivity alipay = Robolectric.buildActivity(WalletAddAlipayAccountActivity.class).setup().get();
        // the title's Save, a text button of its menu row
        View save = ((android.view.ViewGroup) alipay.findViewById(R.id.view_title_menu)).getChildAt(0);
        // A blank account is refused with a toast and the screen stays open.
        StandIns.tap(save);
        assertEquals(alipay.getString(R.string.tip_account_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(alipay.isFinishing());

        // The account is typed with padding, and the value handed back is trimmed.
        alipay.accountInput.setText(" ann@alipay.example ");
        StandIns.tap(save);
        assertTrue(alipay.isFinishing());
        assertEquals("ann@alipay.example",
                shadowOf(alipay).getResultIntent().getStringExtra(alipay.getString(R.string.bundle_value)));
    }

    @Test
    public void payPasswordIsSetThenOnlyItPassesTheCheck() throws Exception {
        WalletSettingActivity settings = Robolectric.buildActivity(WalletSettingActivity.class).setup().get();
        settings.findViewById(R.id.view_pay_password).performClick();
        WalletSetPayPasswordActivity set = open(WalletSetPayPasswordActivity.class, shadowOf(settings).getNextStartedActivity());
        // Blanks only: the tap is refused and the screen does not finish.
        set.passwordEdit.setText("   ");
        set.findViewById(R.id.btn_next).performClick();
        assertFalse(set.isFinishing());
        set.passwordEdit.setText("123456");
        set.findViewById(R.id.btn_next).performClick();
        // Setting the password answers after the click returns, so the test waits for the screen
        // to finish.
        StandIns.await(set::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());

        WalletValidatePayPasswordActivity check = Robolectric.buildActivity(WalletValidatePayPasswordActivity.class).setup().get();
        // The input's completion callback is called directly, as a full entry would call it; a
        // wrong password shows a toast and keeps the screen open.
        check.passwordInput.getOnEditTextListener().onInputComplete("654321");
        StandIns.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(check.isFinishing());
        // The password set above passes, and the check finishes with RESULT_OK.
        check.passwordInput.getOnEditTextListener().onInputComplete("123456");
        StandIns.await(check::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
    }

    @Test
    public void phoneIsBoundWithTheSmsCodeSentToIt() throws Exception {
        // The controller is kept so that finally can destroy the screen whatever the outcome of
        // the test.
        ActivityController<WalletBindPhoneActivity> controller = Robolectric.buildActivity(WalletBindPhoneActivity.class).setup();
        WalletBindPhoneActivity bind = controller.get();
        try {
            // Sending a code needs an area first and then a phone number, each missing one with
            // its own toast.
            bind.sendCodeText.performClick();
            assertEquals(bind.getString(R.string.select_area), ShadowToast.getTextOfLatestToast());
            // the area row picks the country from the country codes
            StandIns.tap(bind.findViewById(R.id.areaCodeText));
            Intent asked = shadowOf(bind).getNextStartedActivity();
            SelectCountryCodeActivity codes = Robolectric.buildActivity(SelectCountryCodeActivity.class, asked).setup().get();
            ListView countries = (ListView) codes.findViewById(R.id.country_list_view);
            StandIns.await("the country codes", () -> countries.getCount() > 0);
            // Walks the country rows until the click on the row with code 86 finishes the picker,
            // so the loop ends on that click.
            for (int i = 0; !codes.isFinishing(); i++) {
                if ("86".equals(((BankArea) countries.getItemAtPosition(i)).getCode())) {
                    countries.performItemClick(null, i, i);
                }
            }
            // The picker's result is handed back by hand, and the area code shows it with a plus
            // sign.
            shadowOf(bind).receiveResult(asked, shadowOf(codes).getResultCode(), shadowOf(codes).getResultIntent());
            assertEquals("+86", bind.countryCodeText.getText().toString());
            bind.sendCodeText.performClick();
            assertEquals(bind.getString(R.string.enter_phone), ShadowToast.getTextOfLatestToast());

            bind.phoneInput.setText("13800000000");
            bind.sendCodeText.performClick();
            // Waits until the server has issued a code for this number and the send view has
            // become disabled after sending.
            StandIns.await(() -> api.codeFor("13800000000") != null && !bind.sendCodeText.isEnabled());

            // Picks a code sure to differ from the issued one: 111111 when the server issued
            // 000000, else 000000.
            bind.codeInput.setText("000000".equals(api.codeFor("13800000000")) ? "111111" : "000000");
            ShadowToast.reset();
            bind.submitButton.performClick();
            StandIns.await(() -> ShadowToast.getTextOfLatestToast() != null);
            // The wrong code gets a toast and starts nothing.
            assertNull(shadowOf(bind).getNextStartedActivity());

            // The code the server issued binds the phone and must open the finish screen.
            bind.codeInput.setText(api.codeFor("13800000000"));
            bind.submitButton.performClick();
            StandIns.await(() -> shadowOf(bind).peekNextStartedActivity() != null);
            assertEquals(WalletBindePhoneFinishActivity.class.getName(),
                    shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        } finally {
            controller.destroy();
        }
    }
}
