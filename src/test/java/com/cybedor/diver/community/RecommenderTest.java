/*
 * Creates two fresh accounts, links them as contacts over a Smack chat connection, and waits until
 * the server's roster lookup sees the link. It then signs in as the first account and opens the
 * recommender screen. That screen's asynchronously filled list is checked for its count and its
 * single item, then filtered through the search box, and finally tapped. The started activity is
 * read from the screen's shadow.
 */
package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.MemberInfoActivity;
import com.cybedor.diver.activity.RecommenderActivity;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.UserInfo;

import java.util.List;

import org.jivesoftware.smack.XMPPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing a recommender: the member's contacts are offered with their count, the search narrows them, a tapped one opens their page. */
@RunWith(RobolectricTestRunner.class)
public class RecommenderTest {

	@Test
	public void contactsAreOfferedAndOneOpensTheirPage() throws Exception {
		// Keeps the last five digits of the nanosecond clock so that each run's user names differ.
		// For example, 123456789 becomes 56789, which gives the names "rec56789" and "reef56789".
		long n = System.nanoTime() % 100000;
		UserInfo me = AreaBTestSupport.signUp("rec" + n, "secret1");
		UserInfo friend = AreaBTestSupport.signUp("reef" + n, "secret1");
		// contacts over the chat server, as the friend screens make them
		XMPPConnection theirs = AreaBTestSupport.client(friend);
		XMPPConnection mine = AreaBTestSupport.client(me);
		// Adds the friend to this account's roster under the friend's username, with no groups.
		mine.getRoster().createEntry(AreaBTestSupport.jid(friend), friend.getUsername(), null);
		// The condition turns true only once the API's roster query for this member returns at
		// least one entry. Without this wait the screen could load before the contact exists and
		// show an empty list.
		AreaBTestSupport.idleUntil(() -> !((List<?>) new UserApi().findRosters(me.getUserNo(), null, null, null, null).getObject()).isEmpty());
		// Both chat connections are closed before the screen opens, so only the server's stored
		// roster can feed the list.
		mine.disconnect();
		theirs.disconnect();
		// Signing in as the first account last makes the screen run as that member rather than as
		// the friend.
		AreaBTestSupport.signIn(me);

		// as the profile's recommender cell opens it
		RecommenderActivity screen = Robolectric.buildActivity(RecommenderActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.lv_topic);
		// The adapter is filled asynchronously, so the test waits for any rows before it asserts
		// exactly one.
		Members.await("the contacts", () -> list.getAdapter().getCount() > 0);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(friend.getUserNo(), ((ContactBean3) list.getAdapter().getItem(0)).getUserNo());
		// The expected title is the add_recommender string followed by the contact count in
		// parentheses, which here gives "(1)".
		assertEquals(screen.getString(R.string.add_recommender) + "(1)",
				((TextView) screen.findViewById(R.id.bat_title).findViewById(R.id.txt_title2)).getText().toString());

		((EditText) screen.findViewById(R.id.et_contacts_search)).setText("NOBODY-" + n);
		assertEquals(0, list.getAdapter().getCount());
		((EditText) screen.findViewById(R.id.et_contacts_search)).setText("");
		assertEquals(1, list.getAdapter().getCount());

		// Tapping row 0 has to start the member page, which the shadow records as the next started
		// activity.
		StandIns.tapRow(list, 0);
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(MemberInfoActivity.class.getName(), opened.getComponent().getClassName());
	}
}
