/*
 * Checks SelectPartnersActivity with a diver who has two friends: one is handed in as an existing
 * partner and the other is tapped in the list. The roster is awaited on the server and then saved
 * locally before the picker opens, so the picker lists both friends. The test checks the
 * pre-checked row, the count in the confirm label and the partner numbers confirm returns.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.DivePartnerBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.LocalDataDao;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Picking fellow divers from the contacts: the partners handed in start picked, a tapped contact
 * joins them, the count shows on confirm, and confirm hands them all back.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectPartnersActivityTest {

    @SuppressWarnings("unchecked")
    @Test
    public void handedInPartnersStartPickedAndConfirmHandsBackThePicked() throws Exception {
        String run = Long.toString(System.nanoTime(), 36);
        UserInfo me = AreaBTestSupport.signUp("partners" + run, "secret1");
        UserInfo kept = AreaBTestSupport.signUp("kept" + run, "secret2");
        UserInfo added = AreaBTestSupport.signUp("added" + run, "secret3");
        AreaBTestSupport.signIn(me);
        AreaBTestSupport.befriend(me, kept);
        AreaBTestSupport.befriend(me, added);
        // Befriending may complete after the call returns, so the test idles until the roster
        // holds two, or the saved list would be short.
        AreaBTestSupport.idleUntil(() -> ((ArrayList<?>) new UserApi().findRosters(me.getUserNo(), null, null, null, null).getObject()).size() == 2);
        new LocalDataDao().saveFriendList((ArrayList<ContactBean3>) new UserApi().findRosters(me.getUserNo(), null, null, null, null).getObject());

        DivePartnerBean partner = new DivePartnerBean();
        // Only the partner number is set, and the picker matches this handed-in partner to the
        // friend with that user number.
        partner.setPartnerNo(kept.getUserNo());
        ArrayList<DivePartnerBean> partners = new ArrayList<DivePartnerBean>();
        partners.add(partner);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPartnersActivity.class);
        intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.param_partnerlist), partners);
        SelectPartnersActivity picker = Robolectric.buildActivity(SelectPartnersActivity.class, intent).setup().get();
        AreaBTestSupport.idleUntil(() -> picker.friends.size() == 2);
        assertEquals(2, picker.friends.size());

        // The row order is not fixed, so the test finds the added friend's row; the kept friend is
        // then in row 1 - addedAt, so row 0 if added is in row 1.
        int addedAt = added.getUserNo().equals(picker.friends.get(0).getUserNo()) ? 0 : 1;
        assertTrue("the handed-in partner starts picked", picker.friends.get(1 - addedAt).isChecked());
        StandIns.tapRow(picker.listView, addedAt);
        // The label is the confirm text followed by the pick count: one handed-in partner plus one
        // tapped contact gives "(2)".
        assertEquals(picker.getString(R.string.confirm) + "(2)", ((TextView) picker.findViewById(R.id.txt_right)).getText().toString());

        picker.findViewById(R.id.view_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<DivePartnerBean> picked = (ArrayList<DivePartnerBean>) shadowOf(picker).getResultIntent()
                .getSerializableExtra(picker.getString(R.string.intent_data_key));
        ArrayList<String> numbers = new ArrayList<String>();
        for (DivePartnerBean p : picked) {
            numbers.add(p.getPartnerNo());
        }
        // The message prints the numbers on failure, and the check covers count and membership,
        // not order.
        assertTrue(numbers.toString(), numbers.size() == 2 && numbers.contains(kept.getUserNo()) && numbers.contains(added.getUserNo()));
    }
}
