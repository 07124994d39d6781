/*
 * Exercises the points mall against the seeded server. setUp signs in a user and keeps the
 * ApiServer, so goods, points, incomes, exchanges and records can be written straight into its
 * tables; goods() seeds an item worth 300 points with two specs. The main test follows one item
 * from the mall grid through its details, the order screen and the pay-success screen. It then
 * hands the details' result back to the mall and tries a second exchange the remaining points
 * can't cover. The other tests cover the category entry, a sold-out item, income records and an
 * invitation code.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.widget.GridView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.ConversionRecord;
import com.cybedor.diver.bean.Goods;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.interf.DiverType;
import com.cybedor.diver.interf.TApplication;

import java.util.Arrays;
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

/** The points mall: goods, details, the order with its receiver, exchanges for points, incomes and invitation records. */
@RunWith(RobolectricTestRunner.class)
public class IntegralMallTest {

    UserInfo user;
    ApiServer api;
    Context app;

    @Before
    public void setUp() throws Exception {
        user = StandIns.signIn("wallet", "Wallet");
        api = StandIns.api();
        app = RuntimeEnvironment.getApplication();
        // Clearing the toasts keeps the waits on getTextOfLatestToast from stopping on a toast
        // left by an earlier step.
        ShadowToast.reset();
    }

    /**
     * Returns the server's own row, so later reads of stock and exchangeCount see an exchange's
     * changes; at 300 points an item takes 500 down to 200, and 200 can't pay for another.
     */
    private Map<String, Object> goods(String id, String name, String stock) {
        return Seeds.add(api, "goods", "id", id, "name", name, "price", "12.5", "integral", "300", "stock", stock,
                "exchangeCount", "0", "imageUrl", "", "specList", Arrays.asList("Size M", "Size L"));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Null until the mall's asynchronous load has put the item in mall.goods; the waits poll on
     * that.
     */
    private Goods find(IntegralMallActivity mall, String id) {
        for (Goods g : mall.goods) {
            if (id.equals(g.getId())) {
                return g;
            }
        }
        return null;
    }

    /** The user's points as the app loads them next: the sign-in's answer. */
    private String points() throws Exception {
        // Signing in again is how the current points are fetched; it depends on "secret1" being
        // the account's password.
        return ((UserInfo) new UserRequest().login(user.getUsername(), "secret1").getObject()).getIntegral();
    }

    @Test
    public void goodChosenInTheMallIsExchangedForTheReceiverAndRecorded() throws Exception {
        Map<String, Object> stored = goods("mask-1", "Dive mask", "2");
        // Points are earned outside the app's screens: the account holds 500 when the user signs in.
        Seeds.user(api, user.getUserNo()).put("points", "500");
        // Signing in after the points are written puts the 500 into TApplication, which the mall
        // shows at setup without a wait.
        TApplication.setUserInfo((UserInfo) new UserRequest().login(user.getUsername(), "secret1").getObject());
        ActivityController<IntegralMallActivity> shown = Robolectric.buildActivity(IntegralMallActivity.class).setup();
        IntegralMallActivity mall = shown.get();
        assertEquals("500", text(mall, R.id.last_integral_text));
        StandIns.await(() -> find(mall, "mask-1") != null);
        GridView grid = (GridView) mall.findViewById(R.id.gift_category_grid);
        // The item's index in mall.goods serves as both position and id for the grid click.
        int position = mall.goods.indexOf(find(mall, "mask-1"));
        grid.performItemClick(null, position, position);

        Intent toDetail = shadowOf(mall).getNextStartedActivity();
        // Pausing the mall as a real start would lets the resume below run the mall's own return
        // path.
        shown.pause();
        IntegralMallDetailActivity detail = Robolectric.buildActivity(IntegralMallDetailActivity.class, toDetail).setup().get();
        assertEquals("Dive mask", text(detail, R.id.name_text));
        // The stock label carries text before the number, so only its end is compared.
        assertTrue(text(detail, R.id.stock_text).endsWith("2"));
        assertEquals(2, ((android.widget.ListView) detail.findViewById(R.id.listview_spec)).getAdapter().getCount());
        StandIns.tap(detail.findViewById(R.id.detail_exchange_button));

        Intent toOrder = shadowOf(detail).getNextStartedActivity();
        GoodsOrderConfirmActivity order = Robolectric.buildActivity(GoodsOrderConfirmActivity.class, toOrder).setup().get();
        assertEquals("Dive mask", text(order, R.id.goods_name_text));
        // the details ask for no receiver, so the address block hides with its chooser
        assertFalse(order.findViewById(R.id.address_select_layout).isShown());

        order.findViewById(R.id.submit_text).performClick();
        // The submit answers asynchronously; peek leaves the intent in place for the next line to
        // take.
        StandIns.await(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent paid = shadowOf(order).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), paid.getComponent().getClassName());
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, paid).setup().get();
        assertEquals(app.getString(R.string.exchange_success), text(success, R.id.result_text));
        assertEquals(DiverType.PAY_SRC_FROM_INTEGRAL_PAY, success.flag);
        assertEquals("1", stored.get("stock"));
        assertEquals("1", stored.get("exchangeCount"));
        // 500 minus the item's 300 leaves 200, read back through a fresh sign-in rather than from
        // the screen.
        assertEquals("200", points());

        // The details, still open under the order, show the stock left, and back hands it to the mall.
        assertTrue(text(detail, R.id.stock_text).endsWith("1"));
        // A one-element array lets the anonymous observer set a flag the test reads afterwards.
        boolean[] redrawn = {false};
        grid.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                redrawn[0] = true;
            }
        });
        detail.findViewById(R.id.view_left).performClick();
        // Robolectric doesn't deliver results itself: the details' result code and intent are
        // passed to the mall against the intent that started the details.
        shadowOf(mall).receiveResult(toDetail, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        shown.resume();
        assertEquals("1", find(mall, "mask-1").getStock());
        // The observer firing shows the grid adapter was told to redraw with the returned stock.
        assertTrue(redrawn[0]);
        assertEquals("200", text(mall, R.id.last_integral_text));

        // A second exchange, which the 200 points left don't cover, is refused.
        grid.performItemClick(null, position, position);
        IntegralMallDetailActivity second = Robolectric.buildActivity(IntegralMallDetailActivity.class,
                shadowOf(mall).getNextStartedActivity()).setup().get();
        assertTrue(text(second, R.id.stock_text).endsWith("1"));
        second.findViewById(R.id.detail_exchange_button).performClick();
        GoodsOrderConfirmActivity refused = Robolectric.buildActivity(GoodsOrderConfirmActivity.class,
                shadowOf(second).getNextStartedActivity()).setup().get();
        // Reset so the wait below stops on the refusal's toast and not on an older one.
        ShadowToast.reset();
        refused.findViewById(R.id.submit_text).performClick();
        StandIns.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // WalletTest.statusMessage gives the text for status 40009; stock and points stay as they
        // were.
        assertEquals(WalletTest.statusMessage("40009"), ShadowToast.getTextOfLatestToast());
        assertEquals("1", stored.get("stock"));
        assertEquals("200", points());
        // A pause and resume runs the mall's return path again, and it must still show 200.
        shown.pause().resume();
        assertEquals("200", text(mall, R.id.last_integral_text));

        // the exchange records list the user's own exchanges only
        Seeds.add(api, "exchange", "c_user_no", "someone-else", "goodsName", "Fins", "integral", "100");
        ConversionRecordActivity records = Robolectric.buildActivity(ConversionRecordActivity.class).setup().get();
        StandIns.await(() -> !records.records.isEmpty());
        assertEquals(1, records.records.size());
        ConversionRecord r = records.records.get(0);
        assertEquals("Dive mask", r.getGoodsName());
        assertEquals("300", r.getIntegral());
    }

    @Test
    public void mallsExchangeEntryListsTheGoodsOnSaleAndOpensTheirDetails() throws Exception {
        goods("tank-1", "Dive tank", "3");
        IntegralMallActivity mall = Robolectric.buildActivity(IntegralMallActivity.class).setup().get();
        mall.findViewById(R.id.exchange_text).performClick();
        GoodsCategoryActivity category = Robolectric.buildActivity(GoodsCategoryActivity.class,
                shadowOf(mall).getNextStartedActivity()).setup().get();
        StandIns.await(() -> !category.goods.isEmpty());
        int position = -1;
        for (int i = 0; i < category.goods.size(); i++) {
            // Keeps the index whose id matches, so position stays -1 only when the item wasn't
            // loaded.
            position = "tank-1".equals(category.goods.get(i).getId()) ? i : position;
        }
        category.goodsGrid.performItemClick(null, position, position);
        IntegralMallDetailActivity detail = Robolectric.buildActivity(IntegralMallDetailActivity.class,
                shadowOf(category).getNextStartedActivity()).setup().get();
        assertEquals("Dive tank", text(detail, R.id.name_text));
    }

    @Test
    public void soldOutGoodsCannotBeExchanged() throws Exception {
        goods("fin-0", "Fins", "0");
        IntegralMallActivity mall = Robolectric.buildActivity(IntegralMallActivity.class).setup().get();
        StandIns.await(() -> find(mall, "fin-0") != null);
        int position = mall.goods.indexOf(find(mall, "fin-0"));
        ((GridView) mall.findViewById(R.id.gift_category_grid)).performItemClick(null, position, position);
        IntegralMallDetailActivity detail = Robolectric.buildActivity(IntegralMallDetailActivity.class,
                shadowOf(mall).getNextStartedActivity()).setup().get();
        // The button's state is only checked once the details have loaded the goods.
        StandIns.await(() -> detail.goods != null);
        assertFalse(detail.findViewById(R.id.detail_exchange_button).isEnabled());
    }

    @Test
    public void incomeRecordsOfTheUserAreListedAndLeadToTheMall() throws Exception {
        Seeds.add(api, "income", "c_user_no", user.getUserNo(), "title", "Dive logged", "integral", "20",
                "createTime", "2026-12-16 06:00");
        // The second income row belongs to another user and must not be listed.
        Seeds.add(api, "income", "c_user_no", "someone-else", "title", "Not mine", "integral", "50");
        IntegralIncomeActivity income = Robolectric.buildActivity(IntegralIncomeActivity.class).setup().get();
        StandIns.await(() -> !income.records.isEmpty());
        assertEquals(1, income.records.size());
        assertEquals("Dive logged", income.records.get(0).getTitle());
        income.exchangeButton.performClick();
        assertEquals(IntegralMallActivity.class.getName(),
                shadowOf(income).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void invitationCodeAddsTheInvitersDiveRecord() throws Exception {
        // The record's id serves as the invitation code; the record belongs to another user.
        Seeds.add(api, "record", "diving_record_id", "inv-77", "c_user_no", "someone-else", "dive_site", "Blue Hole");
        InvitationAddRecordActivity invite = Robolectric.buildActivity(InvitationAddRecordActivity.class).setup().get();
        invite.codeEdit.setText("no-such-code");
        invite.findViewById(R.id.btn_submit).performClick();
        StandIns.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // An unknown code shows a toast and leaves the screen open.
        assertFalse(invite.isFinishing());

        invite.codeEdit.setText("inv-77");
        invite.findViewById(R.id.btn_submit).performClick();
        StandIns.await(invite::isFinishing);
        boolean copied = false;
        for (Map<String, Object> r : Seeds.all(api, "record")) {
            // The |= keeps any match, so one record for this user at the same site is enough.
            copied |= user.getUserNo().equals(r.get("c_user_no")) && "Blue Hole".equals(r.get("dive_site"));
        }
        assertTrue(copied);
    }
}
