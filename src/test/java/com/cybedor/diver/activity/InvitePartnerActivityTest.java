package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

/**
 * Inviting dive partners by phone: of the partners handed in only those with a number are kept,
 * the add button gives a blank row, and done hands the rows back.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitePartnerActivityTest {

    @SuppressWarnings("unchecked")
    @Test
    public void partnersWithANumberAreKeptAndDoneHandsTheRowsBack() throws Exception {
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
        assertEquals(1, screen.partners.size());
        assertEquals(screen.getString(R.string.health_record_dive_buddymodel_tip), ((TextView) screen.findViewById(R.id.tv_tips)).getText().toString());

        screen.findViewById(R.id.bt_company).performClick();
        screen.findViewById(R.id.view_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ArrayList<DivePartnerBean> rows = (ArrayList<DivePartnerBean>) shadowOf(screen).getResultIntent()
                .getSerializableExtra(screen.getString(R.string.pamars_key_partners));
        assertEquals(2, rows.size());
        assertEquals("13900000001", rows.get(0).getPhone());
    }
}
