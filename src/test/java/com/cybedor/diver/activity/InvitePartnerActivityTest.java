/*
 * Checks the partner-invite screen. A unique user signs up and in, and two partners are handed in
 * through the intent, one with only a phone number and one with only an email; the screen keeps
 * one. The add button appends a blank row whose button starts SelectPhoneNumActivity for a result;
 * the test seeds one phone-book contact, picks it there and hands the picker's result back by
 * hand. Done on the title then returns RESULT_OK with the rows under the partners key.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.bean.DivePartnerBean;
import com.cybedor.diver.bean.UserInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/**
 * Inviting dive partners by phone: of the partners handed in only those with a number are kept,
 * the add button gives a blank row, and done hands the rows back.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitePartnerActivityTest {

    @SuppressWarnings("unchecked")
    @Test
    public void partnersWithANumberAreKeptAndDoneHandsTheRowsBack() throws Exception {
        // A base-36 nanoTime suffix keeps the username new on every run against the same server.
        UserInfo me = AreaBTestSupport.signUp("inviter" + Long.toString(System.nanoTime(), 36), "secret1");
        AreaBTestSupport.signIn(me);
        DivePartnerBean withPhone = new DivePartnerBean();
        withPhone.setPhone("13900000001");
        DivePartnerBean withMail = new DivePartnerBean();
        withMail.setEmail("olga@example.com");
        ArrayList<DivePartnerBean> partners = new ArrayList<DivePartnerBean>();
        partners.add(withPhone);
        partners.add(withMail);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvitePartnerActivity.class);
        intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.pamars_key_isinvite), false);
        intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.pamars_key_partners), partners);
        InvitePartnerActivity screen = Robolectric.buildActivity(InvitePartnerActivity.class, intent).setup().get();
        // Only the partner with a phone number is kept; the email-only one is dropped.
        assertEquals(1, screen.partners.size());
        assertEquals(screen.getString(R.string.health_record_dive_buddymodel_tip), ((TextView) screen.findViewById(R.id.tv_tips)).getText().toString());

        screen.findViewById(R.id.bt_company).performClick();
        // The new row's phone button picks a number from the phone book.
        String phone = PhoneContactActivityTest.phone();
        PhoneContactActivityTest.phoneBook(new String[] { "Anna", phone });
        ListView list = (ListView) screen.findViewById(R.id.list);
        // Row 1 is the blank row just added; its btn_remove view is the one that starts the number
        // picker.
        list.getAdapter().getView(1, null, list).findViewById(R.id.btn_remove).performClick();
        IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        SelectPhoneNumActivity picker = Robolectric.buildActivity(SelectPhoneNumActivity.class, asked.intent).setup().get();
        // The picker loads contacts behind a dialog; clicking before the single contact is listed
        // and the dialog closed would hit an empty list.
        AreaBTestSupport.idleUntil(() -> picker.contacts.size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        ((ListView) picker.findViewById(R.id.common_listview)).performItemClick(null, 0, 0);
        // Robolectric doesn't deliver the result, so it is passed to the invite screen against the
        // picker's intent.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        screen.findViewById(R.id.view_right).performClick();
        // The title's right view finishes with RESULT_OK and the rows as a serializable extra.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ArrayList<DivePartnerBean> rows = (ArrayList<DivePartnerBean>) shadowOf(screen).getResultIntent()
                .getSerializableExtra(screen.getString(R.string.pamars_key_partners));
        assertEquals(2, rows.size());
        assertEquals("13900000001", rows.get(0).getPhone());
        // Rows keep their order: the handed-in partner first, the picked number on the added row
        // second.
        assertEquals(phone, rows.get(1).getPhone());
    }
}
