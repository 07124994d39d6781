/*
 * Builds SelectFriendPKActivity directly with a friends list in the intent and checks the list's
 * letter order, the search filter and the returned pick. Each friend is parsed from JSON through
 * BaseBean.parseBean, so the beans carry only a user number and a nickname.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cybedor.diver.StandIns;
import com.cybedor.diver.R;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.ContactBean3;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/** Picking the PK opponent: the friends PK hands over, in letter order, narrowed by the search box. */
@RunWith(RobolectricTestRunner.class)
public class SelectFriendPKActivityTest {

	/** A friend as the roster request parses it. */
	private static ContactBean3 friend(String userNo, String nick) throws Exception {
		JSONObject json = new JSONObject();
		// parseBean maps the username and nickName keys onto the bean, as the later checks on
		// getNickName and the UserNo result rely on.
		json.put("username", userNo);
		json.put("nickName", nick);
		return (ContactBean3) BaseBean.parseBean(ContactBean3.class, json);
	}

	@Test
	public void searchNarrowsTheFriendsAndThePickGoesBack() throws Exception {
		StandIns.signInDiver("Picker");
		ArrayList<ContactBean3> friends = new ArrayList<ContactBean3>();
		// Zoe is handed in before Adam, so finding Adam in the first row shows the list is sorted
		// rather than kept in input order.
		friends.add(friend("700002", "Zoe"));
		friends.add(friend("700001", "Adam"));
		Intent intent = new Intent();
		intent.putExtra("UserNo", "-1");
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.key_data), friends);
		SelectFriendPKActivity pick = Robolectric.buildActivity(SelectFriendPKActivity.class, intent).setup().get();
		assertEquals("Adam", pick.displayedFriends.get(0).getNickName());

		// The query " zo " matches Zoe only if the filter trims spaces and ignores case, and it
		// leaves one row.
		pick.searchEdit.setText(" zo ");
		assertEquals(1, pick.displayedFriends.size());
		// Tapping row 0 of the filtered list picks Zoe and finishes with a result.
		StandIns.tapRow(pick.listView, 0);

		ShadowActivity shadow = shadowOf(pick);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals("700002", shadow.getResultIntent().getStringExtra("UserNo"));
		// Position 0 is Zoe's row in the filtered list and also her place in the handed-in list,
		// but not her sorted row, which is 1.
		assertEquals(0, shadow.getResultIntent().getIntExtra("position", -1));
	}
}
