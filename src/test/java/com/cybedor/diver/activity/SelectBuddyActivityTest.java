/*
 * Drives the buddy picker through Robolectric with a signed-in diver. The first test hands
 * SelectBuddyActivity a record's buddy list and follows a blank row's phone button into
 * SelectPhoneNumActivity. It then feeds that picker's result back and checks what done returns.
 * The second test opens the number picker directly on an empty phone book. The phone book is
 * filled through PhoneContactActivityTest's helpers before any activity is built, and each result
 * moves between the separately built activities by hand, through shadow result codes, intents and
 * receiveResult.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Picking a dive record's buddies, as the record's add-buddy entry opens the picker: a number
 * picked from the phone's contacts fills the buddy row it was asked for, and done hands back that
 * buddy with the record's other buddies; the number picker gets its message on an empty phone book.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectBuddyActivityTest {

    private static UserInfo signedIn() throws Exception {
        // A base-36 nanoTime suffix gives each run a fresh user name, so repeated runs do not
        // collide on sign-up.
        UserInfo me = AreaBTestSupport.signUp("buddies" + Long.toString(System.nanoTime(), 36), "secret1");
        AreaBTestSupport.signIn(me);
        return me;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void pickedNumberFillsItsBuddyRowAndDoneHandsTheBuddiesBack() throws Exception {
        signedIn();
        String phone = PhoneContactActivityTest.phone();
        PhoneContactActivityTest.phoneBook(new String[] { "Anna", phone });
        // The handed-in buddy has a partner number but no phone, so in the result it can be told
        // apart from the buddy filled from the phone book.
        DivePartnerBean partner = new DivePartnerBean();
        partner.setPartnerNo("100999");
        partner.setName("Olga");
        ArrayList<DivePartnerBean> items = new ArrayList<DivePartnerBean>();
        items.add(partner);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SelectBuddyActivity.class);
        open.putExtra(RuntimeEnvironment.getApplication().getString(R.string.extra_dive_record), items);
        open.putExtra(RuntimeEnvironment.getApplication().getString(R.string.extra_record_id), "7");
        // setup() runs create, start and resume, so the buddy list and record id extras are read
        // before the first tap.
        SelectBuddyActivity buddies = Robolectric.buildActivity(SelectBuddyActivity.class, open).setup().get();
        StandIns.tap(buddies.actionIcon1);

        // The phone button of the selected page's blank row asks for a number.
        ListView rows = (ListView) buddies.fifthTab.findViewById(R.id.selected_buddy_list);
        // The row view is built fresh from the adapter with no convert view, and its btn_remove
        // view is the phone button the comment above describes.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.btn_remove).performClick();
        // This call removes the pending request, so asked is kept to match the picker's result
        // back to it later.
        IntentForResult asked = shadowOf(buddies).getNextStartedActivityForResult();
        assertEquals(SelectPhoneNumActivity.class.getName(), asked.intent.getComponent().getClassName());
        SelectPhoneNumActivity picker = Robolectric.buildActivity(SelectPhoneNumActivity.class, asked.intent).setup().get();
        // The book loads, then the server's answer on its numbers closes the loading dialog.
        AreaBTestSupport.idleUntil(() -> picker.contacts.size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        ((ListView) picker.findViewById(R.id.common_listview)).performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Robolectric does not route results between activities built apart, so the picker's
        // result intent is delivered to the buddy page with the original request.
        shadowOf(buddies).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        buddies.findViewById(R.id.view_right).performClick();
        // view_right is the done button, and it sets RESULT_OK only after the buddy rows are
        // gathered.
        assertEquals(Activity.RESULT_OK, shadowOf(buddies).getResultCode());
        ArrayList<DivePartnerBean> picked = (ArrayList<DivePartnerBean>) shadowOf(buddies).getResultIntent()
                .getSerializableExtra(buddies.getString(R.string.intent_selected_list));
        // Two buddies come back: the row filled from the phone book at index 0, then the handed-in
        // buddy at index 1, so the index checks below depend on that order.
        assertEquals(2, picked.size());
        assertEquals(phone, picked.get(0).getPhone());
        assertEquals("100999", picked.get(1).getPartnerNo());
    }

    @Test
    public void numberPickerOnAnEmptyPhoneBookGetsItsMessage() throws Exception {
        signedIn();
        // Called with no entries, the phone book is left empty, so the picker has no number to
        // list.
        PhoneContactActivityTest.phoneBook();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SelectPhoneNumActivity.class);
        // Position 0 names the buddy row the number is for, because this picker is opened directly
        // rather than from the buddy page.
        open.putExtra(RuntimeEnvironment.getApplication().getString(R.string.key_position), 0);
        SelectPhoneNumActivity picker = Robolectric.buildActivity(SelectPhoneNumActivity.class, open).setup().get();
        // The message toast shows only after the asynchronous book load, so the test idles until
        // it appears before asserting.
        AreaBTestSupport.idleUntil(() -> picker.getString(R.string.no_contacts).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(picker.getString(R.string.no_contacts), ShadowToast.getTextOfLatestToast());
        assertEquals(0, picker.contacts.size());
    }
}
