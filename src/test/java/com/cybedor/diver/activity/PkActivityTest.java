package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cybedor.diver.StandIns;
import com.cybedor.diver.R;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.interf.TApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;

/** PK against a friend: the friend picked on the friend list is compared bar by bar. */
@RunWith(RobolectricTestRunner.class)
public class PkActivityTest {

	@Test
	public void pickedFriendIsComparedAndTheDrawIsShown() throws Exception {
		StandIns.signInDiver("Pk");
		// The signed-in diver: depth 30, 5 dives, 100 minutes.
		TApplication.getUserInfo().setCountDepth("30");
		TApplication.getUserInfo().setRecordCount("5");
		TApplication.getUserInfo().setCountTime("100");
		PkActivity pk = Robolectric.buildActivity(PkActivity.class).setup().get();

		StandIns.tap(pk.findViewById(R.id.imgv_right_avatar));
		ShadowActivity shadow = shadowOf(pk);
		ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
		assertEquals(SelectFriendPKActivity.class.getName(), asked.intent.getComponent().getClassName());

		ContactBean3 buddy = new ContactBean3();
		buddy.setUserNo("900001");
		buddy.setNickName("Buddy");
		buddy.setCountDepth("50");
		buddy.setCountNumber("5");
		buddy.setCountTime("60");
		ArrayList<ContactBean3> friends = new ArrayList<ContactBean3>();
		friends.add(buddy);
		Intent picked = new Intent();
		picked.putExtra(pk.getString(R.string.intent_data_key), friends);
		picked.putExtra("position", 0);
		picked.putExtra("UserNo", "900001");
		shadow.receiveResult(asked.intent, Activity.RESULT_OK, picked);

		String percent = pk.getString(R.string.pk_percent);
		// Depth 30 against 50 trails by 100 - 30 * 100 / 50 = 40; equal counts show 0; time 100
		// against 60 leads by 40.
		assertEquals("40" + percent, ((TextView) pk.findViewById(R.id.tv_one_rate)).getText().toString());
		assertEquals("0" + percent, ((TextView) pk.findViewById(R.id.tv_three_rate)).getText().toString());
		assertEquals("40" + percent, ((TextView) pk.findViewById(R.id.tv_five_rate)).getText().toString());

		// One behind, one even, one ahead is a draw once the result dialog comes up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(2, pk.resultType);
	}
}
