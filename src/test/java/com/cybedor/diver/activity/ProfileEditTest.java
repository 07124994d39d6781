/*
 * Drives the user-info screen and the editors its rows open against the test API server, using a
 * freshly registered account for each test. It checks both what the screens show and what the
 * server returns afterwards for that account. The @Before registers the account and makes its
 * login result the signed-in user. open taps a row, checks which screen the Intent names and
 * builds that screen from the Intent. confirm presses the first button of the newest dialog, and
 * onServer logs in again to read the profile the server now holds.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.api.UserAccountApi;
import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.LoginManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** The user-info screen's rows and what they open: nickname and signature (kept trimmed), e-mail, region and password. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    /**
     * Made unique with System.nanoTime, so each test registers an account no earlier run has used;
     * onServer and the password test log in with it.
     */
    private String account;
    /**
     * The handle StandIns.api() returns; the e-mail test asks it through codeFor for the
     * validation code it issued.
     */
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = StandIns.api();
        account = "diver.edit." + System.nanoTime() + "@mail.example";
        // The account starts with password secret1 and nickname Before, the values the nickname,
        // password and login assertions start from.
        StandIns.register(account, "secret1", "Before");
        // The profile the server returns at login becomes the signed-in user, so every screen
        // opens on the server's values.
        TApplication.setUserInfo(onServer());
    }

    private UserInfo onServer() {
        // A fresh login rather than the cached user, so assertions see what the server stored; the
        // response object is cast to UserInfo.
        return (UserInfo) new UserRequest().login(account, "secret1").getObject();
    }

    /** Taps a row of the user-info screen and builds the screen it opens from its Intent. */
    private static <T extends Activity> T open(UserInfoActivity info, int row, Class<T> screen) {
        info.findViewById(row).performClick();
        Intent open = shadowOf(info).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        // The screen is built from the started Intent itself, so any extras the row put on it
        // reach the screen as they would in the app.
        return Robolectric.buildActivity(screen, open).setup().get();
    }

    private static UserInfoActivity userInfo() {
        return Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    private static void confirm() {
        // Presses the first button of the most recently shown dialog; calling it twice in a row
        // answers two dialogs shown one after the other.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1).performClick();
    }

    @Test
    public void theNicknameEditorOpensWithTheNicknameAndSavesItTrimmed() {
        EditNickNameActivity edit = open(userInfo(), R.id.userinfo_nickname_cell, EditNickNameActivity.class);
        EditText field = edit.findViewById(R.id.modify_edit);
        assertEquals("Before", field.getText().toString());

        // A nickname of spaces only counts as empty and is refused with the empty-nickname toast.
        field.setText("   ");
        edit.findViewById(R.id.view_right).performClick();
        assertEquals(edit.getString(R.string.edit_nick_nil), ShadowToast.getTextOfLatestToast());
        field.setText("  After  ");
        edit.findViewById(R.id.view_right).performClick();
        // Two dialogs follow the save, and both must be confirmed before the editor finishes.
        confirm();
        confirm();
        StandIns.await(edit::isFinishing);

        assertEquals("After", onServer().getNick());
        // The local database copy for the signed-in user number is updated too, not only the
        // server.
        assertEquals("After", new LocalDataDao().findUserByNo(TApplication.currentUser.getUserNo()).getNick());
    }

    @Test
    public void aNicknameTheServerNeverGetsLeavesTheProfileAsItWas() throws Exception {
        String mail = TApplication.currentUser.getEmail();
        EditNickNameActivity edit = open(userInfo(), R.id.userinfo_nickname_cell, EditNickNameActivity.class);
        ((EditText) edit.findViewById(R.id.modify_edit)).setText("Lost");
        edit.findViewById(R.id.view_right).performClick();
        confirm();
        // Cleared so the await below waits for a toast from this attempt, not one left from
        // earlier steps.
        ShadowToast.reset();
        System.setProperty("diver.api.url", "http://127.0.0.1:1/router/rest"); // nothing answers there
        try {
            // The first dialog was confirmed while the server still answered; only this second
            // confirm runs with the API address pointing at the closed port.
            confirm();
            StandIns.await(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            // Sits in finally, so StandIns.api() is called again, as in the @Before, even when the
            // await throws.
            StandIns.api();
        }

        // The editor stays open, and the signed-in user keeps both the old nickname and the same
        // e-mail.
        assertFalse(edit.isFinishing());
        assertEquals("Before", TApplication.currentUser.getNick());
        assertEquals(mail, TApplication.currentUser.getEmail());
    }

    @Test
    public void aSignatureIsKeptTrimmedAndOneTooLongIsRefused() {
        EditSignatureActivity edit = open(userInfo(), R.id.userinfo_signature_cell, EditSignatureActivity.class);
        EditText field = edit.findViewById(R.id.signature_edit);
        // Thirty-one d's between spaces are still 31 characters once trimmed, and the save is
        // refused with the signature-length toast.
        field.setText("  " + "d".repeat(31) + "  ");
        edit.findViewById(R.id.view_right).performClick();
        assertEquals(edit.getString(R.string.edit_sign_info), ShadowToast.getTextOfLatestToast());

        field.setText("  Deep blue  ");
        edit.findViewById(R.id.view_right).performClick();
        confirm();
        StandIns.await(edit::isFinishing);
        // Both the signed-in user and the server hold the text without its surrounding spaces.
        assertEquals("Deep blue", TApplication.currentUser.getSignature());
        assertEquals("Deep blue", onServer().getSignature());
    }

    @Test
    public void theEmailEditorOpensWithTheBoundAddress() {
        String mail = "bound." + System.nanoTime() + "@mail.example";
        UserAccountApi accounts = new UserAccountApi();
        accounts.sendValidateCode(mail);
        // The code the test server issued for this address binds it; the user is then reloaded
        // from the server so the editor opens on the bound address.
        assertEquals("10000", accounts.bindMail(TApplication.currentUser.getUserNo(), server.codeFor(mail), mail).getStatus());
        TApplication.setUserInfo(onServer());

        EditEmailActivity edit = open(userInfo(), R.id.userinfo_account_cell, EditEmailActivity.class);
        assertEquals(mail, ((EditText) edit.findViewById(R.id.modify_edit)).getText().toString());
    }

    @Test
    public void anAddressTheCodeDoesNotBindLeavesTheBoundOneShown() {
        EditEmailActivity edit = open(userInfo(), R.id.userinfo_account_cell, EditEmailActivity.class);
        String bound = ((EditText) edit.findViewById(R.id.modify_edit)).getText().toString();
        ((EditText) edit.findViewById(R.id.modify_edit)).setText("other." + System.nanoTime() + "@mail.example");
        ((EditText) edit.findViewById(R.id.modify_codeedit)).setText("1234");
        // No code was requested for this other address in this test; the refused bind ends in a
        // toast, after which a newly opened editor must still show the old address.
        StandIns.tap(edit.findViewById(R.id.modity_btn));
        confirm();
        StandIns.await(() -> ShadowToast.getTextOfLatestToast() != null);
        EditEmailActivity again = open(userInfo(), R.id.userinfo_account_cell, EditEmailActivity.class);
        assertEquals(bound, ((EditText) again.findViewById(R.id.modify_edit)).getText().toString());
    }

    /** Taps the region list's shown row that shows this name. */
    public static void tap(SelectCityActivity city, String name) {
        ListView list = city.findViewById(R.id.cityListView);
        // Idles the main looper for up to ten 16 ms frames while the list still asks for layout,
        // so its rows exist before the search. Only rows currently laid out are checked, and a
        // name not among them fails the test.
        for (int i = 0; i < 10 && list.isLayoutRequested(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.select_address_name)).getText().toString())) {
                StandIns.tap(row);
                return;
            }
        }
        fail("no region " + name);
    }

    @Test
    public void aSavedRegionShowsOnTheLocationLineAndOneWithoutItsProvinceIsRefused() {
        StandIns.regions();
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class).setup();
        SelectCityActivity city = open(controller.get(), R.id.userinfo_location_cell, SelectCityActivity.class);

        // each tab, still empty, loads its list: the provinces, the province's cities, the city's districts
        StandIns.tap(city.findViewById(R.id.tabTextFirst));
        tap(city, "Guangdong");
        city.findViewById(R.id.view_right).performClick();
        // A province without a city and district is refused with the province warning.
        assertEquals(city.getString(R.string.please_choose_province_warn), ShadowToast.getTextOfLatestToast());
        StandIns.tap(city.findViewById(R.id.tabTextSecond));
        tap(city, "Guangzhou");
        StandIns.tap(city.findViewById(R.id.tabTextThird));
        tap(city, "Tianhe");
        city.findViewById(R.id.view_right).performClick();
        StandIns.await(city::isFinishing);

        // Taking the activity through stop and restart makes it read the profile again, which is
        // how the location line picks up the saved region.
        controller.pause().stop().restart().resume(); // back on the user-info screen
        // The line joins the province and the district, each followed by a comma; the city picked
        // between them does not appear.
        assertEquals("Guangdong,Tianhe,", ((TextView) controller.get().findViewById(R.id.userinfo_location)).getText().toString());
        assertEquals("10101", onServer().getRegionId());
        // signed in again, the profile shows the region as the server names it
        TApplication.setUserInfo(onServer());
        // A new screen built after reloading the user from the server shows the same text as the
        // one updated by the save.
        assertEquals("Guangdong,Tianhe,", ((TextView) userInfo().findViewById(R.id.userinfo_location)).getText().toString());
    }

    @Test
    public void aCityOutsideGuangzhouOffersItsDistrictAndSavesIt() {
        StandIns.regions();
        UserInfoActivity info = userInfo();
        StandIns.tap(info.findViewById(R.id.userinfo_location_cell));
        // No tab taps are made here; the list that shows first is tapped straight away.
        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        tap(city, "Hainan");
        tap(city, "Haikou");
        StandIns.tap(city.findViewById(R.id.view_right));
        // A province and city without a district are refused with the city warning; adding the
        // district Meilan lets the save through.
        assertEquals(city.getString(R.string.please_choose_city_warn), ShadowToast.getTextOfLatestToast());
        tap(city, "Meilan");
        StandIns.tap(city.findViewById(R.id.view_right));
        StandIns.await(city::isFinishing);
        assertEquals("20101", onServer().getRegionId());
    }

    @Test
    public void eachRowHoldsItsLabelAndValueAndTheQualificationRowOpensTheCertification() {
        UserInfoActivity info = userInfo();
        // Each pair is a row and the view that shows its value; the last pair is the qualification
        // row and its text.
        int[][] rows = {{R.id.userinfo_avatar_cell, R.id.userinfo_avatar}, {R.id.userinfo_nickname_cell, R.id.userinfo_nickname},
                {R.id.userinfo_account_cell, R.id.userinfo_account}, {R.id.userinfo_gender_cell, R.id.userinfo_gender},
                {R.id.userinfo_birthday_cell, R.id.userinfo_birthday}, {R.id.userinfo_signature_cell, R.id.userinfo_signature},
                {R.id.userinfo_location_cell, R.id.userinfo_location}, {R.id.userinfo_remark_cell, R.id.userinfo_remark},
                {R.id.fragment_user_info_qualification_layout, R.id.user_info_info_less}};
        for (int[] row : rows) {
            ViewGroup cell = info.findViewById(row[0]);
            // Each value view sits directly in its row, and the row's first child is a label with
            // text.
            assertSame(cell, info.findViewById(row[1]).getParent());
            assertFalse(((TextView) cell.getChildAt(0)).getText().toString().isEmpty());
        }
        info.findViewById(R.id.fragment_user_info_qualification_layout).performClick();
        // A diver who has sent no certification starts its form.
        assertEquals(DiverAuthActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBirthdayPickedFromItsRowIsSavedAndShown() {
        UserInfoActivity info = userInfo();
        info.findViewById(R.id.userinfo_birthday_cell).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May and the expected text is
        // 1990-05-07.
        picker.updateDate(1990, 4, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test waits on the server rather than the screen, since the save completes after the
        // click returns.
        StandIns.await(() -> "1990-05-07".equals(onServer().getBirthday()));
        assertEquals("1990-05-07", ((TextView) info.findViewById(R.id.userinfo_birthday)).getText().toString());
    }

    @Test
    public void aChangedPasswordSignsInAndAWrongOldOneIsRefused() {
        AlterPasActivity alter = open(userInfo(), R.id.fragment_user_info_alter_password_layout, AlterPasActivity.class);
        EditText old = alter.findViewById(R.id.et_old_password);
        EditText fresh = alter.findViewById(R.id.et_new_password);

        fresh.setText("newpass1");
        alter.findViewById(R.id.btn_submit).performClick();
        assertEquals(alter.getString(R.string.alter_pas_old_empty), ShadowToast.getTextOfLatestToast());
        old.setText("secret1");
        fresh.setText("short");
        alter.findViewById(R.id.btn_submit).performClick();
        // Five characters are refused with the length toast even when the old password is filled
        // in.
        assertEquals(alter.getString(R.string.alter_pas_number), ShadowToast.getTextOfLatestToast());

        old.setText("wrong12");
        fresh.setText("newpass1");
        // Cleared so the await sees the answer to this request rather than the length toast still
        // recorded.
        ShadowToast.reset();
        alter.findViewById(R.id.btn_submit).performClick();
        StandIns.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(!alter.isFinishing());

        old.setText("secret1");
        alter.findViewById(R.id.btn_submit).performClick();
        StandIns.await(alter::isFinishing);
        // The server accepts the new password at login, and the credentials LoginManager stores
        // were updated to it.
        assertEquals("10000", new UserRequest().login(account, "newpass1").getStatus());
        assertEquals("newpass1", LoginManager.load().getPassword());
    }
}
