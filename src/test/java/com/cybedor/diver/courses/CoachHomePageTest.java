/*
 * Follows a coach from FindCoachActivity to CoachHomePageActivity, passing along the intent the
 * finder starts. It checks the header fields, the course and comment tabs, a friend request and
 * the avatar's link. page() finds a tab's fragment by class among the activity's support
 * fragments, so a test can reach that tab's listView after switching tabs. The chat part starts
 * ChatService and a separate XMPP client logged in as the coach, and tears both down in a finally
 * block. The second test recreates the page before reading its comment tab.
 */
package com.cybedor.diver.courses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.CoachHomePageActivity;
import com.cybedor.diver.activity.FindCoachActivity;
import com.cybedor.diver.activity.MemberInfoActivity;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.CommentBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.chat.ChatService;
import com.cybedor.diver.fragment.detail.CommentFragment;
import com.cybedor.diver.fragment.detail.CourseFragment;
import com.cybedor.diver.widget.CustomPagerView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Presence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import server.Seeds;

/** A coach's home page, opened from the coach finder: the coach, their courses, what divers said, and a friend request sent to the coach. */
@RunWith(RobolectricTestRunner.class)
public class CoachHomePageTest {

	/**
	 * Returns the first attached fragment of that class. It throws AssertionError with the class
	 * name when none is attached, so a tab that never built its fragment fails clearly.
	 */
	static <T extends Fragment> T page(CoachHomePageActivity screen, Class<T> type) {
		for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	@Test
	public void aCoachFromTheFinderShowsTheirDetailsCoursesAndComments() throws Exception {
		StandIns.chat(); // accounts are made on prosody too: the coach's chat client gets the friend request
		UserInfo coach = Divers.signIn("Coach");
		// The password is set on the same UserInfo that the coach's chat client is made from
		// below.
		coach.setPassword("secret1");
		String tag = "wreck" + System.nanoTime();
		ApiServer api = StandIns.api();
		Seeds.add(api, "coach", "userId", coach.getUserNo(), "nickname", "Mia " + tag, "coachTitle", "Instructor", "price", "300");
		Seeds.add(api, "course", "id", tag, "title", "Open Water " + tag, "c_user_no", coach.getUserNo());
		// This course belongs to another user, so the course tab must list only the course whose
		// c_user_no is the coach's.
		Seeds.add(api, "course", "id", tag + "x", "title", "Someone else's course", "c_user_no", "another");
		Seeds.add(api, "coachComment", "c_id", tag, "coach_id", coach.getUserNo(), "c_content", "Patient and clear");
		// The later sign-in is the one the page and the friend request are made under, while the
		// coach keeps its own chat client.
		Divers.signIn("Student").setPassword("secret1");
		ServiceController<ChatService> chat = AreaBTestSupport.startChatService();
		BlockingQueue<Presence> coachGets = new LinkedBlockingQueue<Presence>();
		// Presence packets reaching the coach's client are queued in coachGets, which the
		// friend-request await scans.
		XMPPConnection coachsClient = AreaBTestSupport.client(coach, Presence.class, coachGets);

		FindCoachActivity finder = Robolectric.buildActivity(FindCoachActivity.class, new Intent()).setup().get();
		ListView rows = (ListView) ((PullToRefreshListView) finder.findViewById(R.id.coach_pull_refresh)).getRefreshableView();
		// The unfiltered list is awaited first. The search then uses the tag, which only this
		// coach's nickname contains, and waits until exactly one row remains.
		Divers.await("the coaches", () -> FindCoachTest.coaches(rows) > 0);
		FindCoachTest.search(finder, tag);
		Divers.await("the coach found", () -> FindCoachTest.coaches(rows) == 1);
		// The first data row sits at the header count. The click makes the finder start the home
		// page, and that intent is taken next.
		rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
		Intent opened = StandIns.parcel(shadowOf(finder).getNextStartedActivity());

		CoachHomePageActivity screen = Robolectric.buildActivity(CoachHomePageActivity.class, opened).setup().get();
		assertEquals("Mia " + tag, ((TextView) screen.findViewById(R.id.coach_name)).getText().toString());
		assertEquals("Instructor", ((TextView) screen.findViewById(R.id.coach_title)).getText().toString());
		assertEquals("300", ((TextView) screen.findViewById(R.id.coach_price)).getText().toString());

		CustomPagerView pager = (CustomPagerView) screen.findViewById(R.id.userhome_pager);
		RadioGroup tabs = (RadioGroup) screen.findViewById(R.id.group);
		// Checking R.id.male must move the pager to item 1, the courses tab.
		tabs.check(R.id.male);
		assertEquals(1, pager.getCurrentItem());
		CourseFragment courses = page(screen, CourseFragment.class);
		Divers.await("the coach's courses", () -> courses.listView.getCount() > 0);
		// Exactly one course, because the other user's course is left out.
		assertEquals(1, courses.listView.getCount());
		assertEquals("Open Water " + tag, ((ActivityDetailBean) courses.listView.getItemAtPosition(0)).getTitle());

		// The third radio child moves the pager to item 2, the comments tab.
		tabs.check(tabs.getChildAt(2).getId());
		assertEquals(2, pager.getCurrentItem());
		CommentFragment comments = page(screen, CommentFragment.class);
		Divers.await("the comments on the coach", () -> comments.listView.getCount() > 0);
		assertEquals("Patient and clear", ((CommentBean) comments.listView.getItemAtPosition(0)).getContent());

		// the friend bar's Send request: the coach's chat client gets the request, and the page says it
		// was sent and offers the chat
		try {
			StandIns.tap(screen.findViewById(R.id.send_text));
			// anyMatch scans the whole queue, because other presence types may reach the coach
			// before the subscribe.
			Divers.await("the request at the coach", () -> coachGets.stream().anyMatch(p -> p.getType() == Presence.Type.subscribe));
			Divers.await("the page's answer", () -> screen.getString(R.string.broadcast_badgestatus_success).equals(ShadowToast.getTextOfLatestToast()));
			Divers.await("the friend bar refreshed", () -> screen.getString(R.string.xml_chat).equals(((TextView) screen.findViewById(R.id.add_friend)).getText().toString()));
		} finally {
			// Runs even when an await above times out, so neither the coach's connection nor the
			// service outlives the test.
			coachsClient.disconnect();
			chat.destroy();
		}

		// the coach has no picture: the avatar still shows and opens the coach's profile
		StandIns.tap(screen.findViewById(R.id.coach_image));
		// The avatar tap's started intent builds the profile, which shows the coach's name once it
		// has loaded.
		MemberInfoActivity profile = Robolectric.buildActivity(MemberInfoActivity.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
		TextView name = (TextView) profile.findViewById(R.id.member_info_name);
		Divers.await("the coach's profile", () -> "Coach".equals(name.getText().toString()));
		assertEquals("Coach", name.getText().toString());
	}

	@Test
	public void aTurnedCoachPageStillListsWhatDiversSaid() throws Exception {
		UserInfo coach = Divers.signIn("Coach");
		String tag = "turned" + System.nanoTime();
		// Only a nickname is seeded, because this test reads nothing but the comment tab.
		Seeds.add(StandIns.api(), "coach", "userId", coach.getUserNo(), "nickname", "Mia " + tag);
		Seeds.add(StandIns.api(), "coachComment", "c_id", tag, "coach_id", coach.getUserNo(), "c_content", "Calm at depth");
		FindCoachActivity finder = Robolectric.buildActivity(FindCoachActivity.class, new Intent()).setup().get();
		ListView rows = (ListView) ((PullToRefreshListView) finder.findViewById(R.id.coach_pull_refresh)).getRefreshableView();
		Divers.await("the coaches", () -> FindCoachTest.coaches(rows) > 0);
		FindCoachTest.search(finder, tag);
		Divers.await("the coach found", () -> FindCoachTest.coaches(rows) == 1);
		StandIns.tapRow(rows, rows.getHeaderViewsCount());

		// turned to landscape: the page is built again with the tabs it had
		CoachHomePageActivity screen = Robolectric.buildActivity(CoachHomePageActivity.class,
				StandIns.parcel(shadowOf(finder).getNextStartedActivity())).setup().recreate().get();
		// After recreate(), page() must find the comment fragment in the rebuilt activity, and its
		// list must still load.
		CommentFragment comments = page(screen, CommentFragment.class);
		Divers.await("the comments on the coach", () -> comments.listView.getCount() > 0);
		// Exactly one comment, the one seeded for this coach.
		assertEquals(1, comments.listView.getCount());
		assertEquals("Calm at depth", ((CommentBean) comments.listView.getItemAtPosition(0)).getContent());
	}
}
