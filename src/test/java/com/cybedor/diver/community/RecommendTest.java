/*
 * Opens the recommend screen as a newly signed-in member and waits for the list to load. It scans
 * every offered diver, checking that the current member is never offered and finding the other
 * member's row. A tap toggles that diver's enabled flag, so the test taps again if the first tap
 * unpicked it. Done must toast success, start MainActivity and in time broadcast an add-friend
 * intent naming the picked diver.
 */
package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.MainActivity;
import com.cybedor.diver.activity.RecommendActivity;
import com.cybedor.diver.bean.UserBean;
import com.cybedor.diver.bean.UserInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Recommended divers: other members are offered, and the one picked is added as a friend when done. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

	@Test
	public void pickedDiverIsAddedWhenDone() throws Exception {
		UserInfo other = Members.signIn("Recommended");
		// This member is signed in last, so the screen runs as them, and the scan below checks
		// that their number is never offered.
		UserInfo me = Members.signIn("Newcomer");

		RecommendActivity screen = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.clv_invite_recommend);
		Members.await("the recommended divers", () -> list.getAdapter().getCount() > 0);
		ListAdapter adapter = list.getAdapter();
		// -1 marks "not found"; the assert after the loop fails if the other member was never
		// offered.
		int pick = -1;
		for (int i = 0; i < adapter.getCount(); i++) {
			String no = ((UserBean) adapter.getItem(i)).getUserNo();
			assertFalse(me.getUserNo().equals(no));
			if (other.getUserNo().equals(no)) {
				pick = i;
			}
		}
		assertTrue(pick >= 0);
		// a tap flips the pick; the diver ends up picked
		UserBean diver = (UserBean) adapter.getItem(pick);
		boolean before = diver.getEnabled();
		list.performItemClick(adapter.getView(pick, null, list), pick, pick);
		assertEquals(!before, diver.getEnabled());
		// The first tap may have turned an already picked diver off, so a second tap restores the
		// pick before Done.
		if (!diver.getEnabled()) {
			list.performItemClick(adapter.getView(pick, null, list), pick, pick);
		}
		assertTrue(diver.getEnabled());

		StandIns.tap(screen.findViewById(R.id.ll_recommend_done));
		assertEquals(screen.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// The add-friend broadcast comes after Done returns, so it is awaited rather than checked
		// at once.
		Members.await("the friend request", () -> added(other.getUserNo()));
	}

	/**
	 * Scans every broadcast sent so far for the add-friend action whose extra, keyed by the
	 * username string resource, equals the given number.
	 */
	private static boolean added(String userNo) {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		for (Intent i : sent) {
			if ("com.cybedor.diver.service.ChatService.addfriend".equals(i.getAction())
					&& userNo.equals(i.getStringExtra(RuntimeEnvironment.getApplication().getString(R.string.username)))) {
				return true;
			}
		}
		return false;
	}
}
