package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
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

/**
 * Picking fellow divers from the contacts: tapped contacts are picked, the count shows on confirm,
 * and confirm hands them all back.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectPartnersActivityTest {

    @SuppressWarnings("unchecked")
    @Test
    public void tappedContactsArePickedAndConfirmHandsThemBack() throws Exception {
        String run = Long.toString(System.nanoTime(), 36);
        UserInfo me = AreaBTestSupport.signUp("partners" + run, "secret1");
        UserInfo kept = AreaBTestSupport.signUp("kept" + run, "secret2");
        UserInfo added = AreaBTestSupport.signUp("added" + run, "secret3");
        AreaBTestSupport.signIn(me);
        AreaBTestSupport.befriend(me, kept);
        AreaBTestSupport.befriend(me, added);
        AreaBTestSupport.idleUntil(() -> ((ArrayList<?>) new UserApi().findRosters(me.getUserNo(), null, null, null, null).getObject()).size() == 2);
        new LocalDataDao().saveFriendList((ArrayList<ContactBean3>) new UserApi().findRosters(me.getUserNo(), null, null, null, null).getObject());

        // nothing opens it and no line puts the partners it reads (param_partnerlist): none start picked
        SelectPartnersActivity picker = Robolectric.buildActivity(SelectPartnersActivity.class).setup().get();
        AreaBTestSupport.idleUntil(() -> picker.friends.size() == 2);
        assertEquals(2, picker.friends.size());

        for (int i = 0; i < 2; i++) {
            picker.listView.performItemClick(null, i, i);
        }
        assertEquals(picker.getString(R.string.confirm) + "(2)", ((TextView) picker.findViewById(R.id.txt_right)).getText().toString());

        picker.findViewById(R.id.view_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<DivePartnerBean> picked = (ArrayList<DivePartnerBean>) shadowOf(picker).getResultIntent()
                .getSerializableExtra(picker.getString(R.string.intent_data_key));
        ArrayList<String> numbers = new ArrayList<String>();
        for (DivePartnerBean p : picked) {
            numbers.add(p.getPartnerNo());
        }
        assertTrue(numbers.toString(), numbers.size() == 2 && numbers.contains(kept.getUserNo()) && numbers.contains(added.getUserNo()));
    }
}
