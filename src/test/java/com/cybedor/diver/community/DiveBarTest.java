/*
 * Drives the dive bar screens under Robolectric, with posts seeded through QuestionService and
 * members made current by Members.signIn. Each test opens the bar the way the news screen does,
 * then waits with Members.await and StandIns.awaitQuiet before reading the list adapter. Screens
 * started for a result are built by hand from the captured intent, and their result code and
 * intent are handed back with receiveResult, so the caller's result handling runs as it would on a
 * device. The offline tests point the diver.api.url property at an address that nothing answers,
 * and put it back with StandIns.api in a finally block.
 */
package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.BarPostSearchActivity;
import com.cybedor.diver.activity.DetailsBarPostActivity;
import com.cybedor.diver.activity.DiveBarActivity;
import com.cybedor.diver.activity.DynamicNewActivity;
import com.cybedor.diver.activity.MainActivity;
import com.cybedor.diver.activity.MemberInfoActivity;
import com.cybedor.diver.activity.SendBarActivity;
import com.cybedor.diver.activity.UserHomePageActivity;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.chat.ChatService;
import com.cybedor.diver.db.DatabaseManager;
import com.cybedor.diver.fragment.BarAppointmentFragment;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.view.ImageMoveView;
import com.cybedor.diver.view.bar.BarListView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Presence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** The dive bar's post list, opened from the news screen: posts of the bar come back from the stand-in newest first; a stranger's row offers to add them, and its add button sends them the request, and a friend's does not; a post sent from the bar or the main screen's bar tab is put on top; one that fails to send is kept on top of the bar and the tab; a post praised or deleted in its details changes its row; its author's member page, from its details, shows their region. */
@RunWith(RobolectricTestRunner.class)
public class DiveBarTest {

	/**
	 * Returns the adapter of the ListView inside the pull-to-refresh wrapper, because the rows
	 * live there. Callers read it again each time instead of keeping a reference.
	 */
	private static ListAdapter adapter(DiveBarActivity screen) {
		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.posts_listview);
		return ((ListView) list.getRefreshableView()).getAdapter();
	}

	/** The bar as the news screen's button to it opens it. */
	private static DiveBarActivity open() {
		// Opening through the news screen checks the real entry point: the started intent is
		// asserted to target DiveBarActivity and is then used to build the bar, so any extras the
		// news screen adds reach it.
		DynamicNewActivity news = Robolectric.buildActivity(DynamicNewActivity.class).setup().get();
		news.findViewById(R.id.new_dynamic).performClick();
		Intent opened = shadowOf(news).getNextStartedActivity();
		assertEquals(DiveBarActivity.class.getName(), opened.getComponent().getClassName());
		// visible() attaches the window, so rows are laid out and can be tapped or read as child
		// views.
		return Robolectric.buildActivity(DiveBarActivity.class, opened).setup().visible().get();
	}

	@Test
	public void newestBarPostIsListedFirst() throws Exception {
		// Two bar posts are added in order, then a third that differs only in its fifth argument,
		// "7" instead of "1". The bar must list the second post before the first and must not list
		// the third at all.
		String userNo = Members.signIn("Lister").getUserNo();
		QuestionService posts = new QuestionService();
		assertEquals("10000", posts.addQuestion(userNo, "Older bar post", null, "1", "1", null, null, null, null, null).getStatus());
		assertEquals("10000", posts.addQuestion(userNo, "Newest bar post", null, "1", "1", null, null, null, null, null).getStatus());
		assertEquals("10000", posts.addQuestion(userNo, "Not a bar post", null, "1", "7", null, null, null, null, null).getStatus());

		DiveBarActivity screen = open();
		// The list fills asynchronously, so positions are read only once at least one row exists.
		Members.await("the post list", () -> adapter(screen).getCount() > 0);

		assertEquals("Newest bar post", ((QuestionBean) adapter(screen).getItem(0)).getQuestionContent());
		assertEquals("Older bar post", ((QuestionBean) adapter(screen).getItem(1)).getQuestionContent());
		// Scans every loaded row, so the excluded post cannot be hidden further down the list.
		for (int i = 0; i < adapter(screen).getCount(); i++) {
			assertTrue(!"Not a bar post".equals(((QuestionBean) adapter(screen).getItem(i)).getQuestionContent()));
		}
		// The empty-state view must be gone once posts are listed.
		assertEquals(View.GONE, screen.findViewById(R.id.ll_posts_empty).getVisibility());
	}

	@Test
	public void strangersRowOffersToAddAndAFriendsRowDoesNot() throws Exception {
		StandIns.chat(); // accounts are made on prosody too, whose rosters tell friends
		UserInfo stranger = Members.signIn("Stranger");
		assertEquals("10000", new QuestionService().addQuestion(stranger.getUserNo(), "Stranger's wreck", null, "1", "1", null, null, null, null, null).getStatus());
		UserInfo buddy = Members.signIn("Buddy");
		assertEquals("10000", new QuestionService().addQuestion(buddy.getUserNo(), "Buddy's reef", null, "1", "1", null, null, null, null, null).getStatus());
		UserInfo viewer = Members.signIn("Viewer");
		// Both beans get the same password before befriend, which receives the beans. The
		// stranger's password is set later, before its chat client connects.
		buddy.setPassword("secret1");
		viewer.setPassword("secret1");
		AreaBTestSupport.befriend(viewer, buddy);

		DiveBarActivity screen = open();
		// Both authors' posts are needed, so the wait is for more than one row.
		Members.await("the post list", () -> adapter(screen).getCount() > 1);
		StandIns.awaitQuiet();
		ListView rows = (ListView) ((PullToRefreshListView) screen.findViewById(R.id.posts_listview)).getRefreshableView();
		// Buddy posted after Stranger, so with the newest first Buddy's post is at position 0 and
		// Stranger's at 1. The content check on position 1 guards that order. getView with a null
		// convertView builds fresh rows from the adapter's current data.
		View buddys = adapter(screen).getView(0, null, rows);
		View strangers = adapter(screen).getView(1, null, rows);
		assertEquals("Stranger's wreck", ((QuestionBean) adapter(screen).getItem(1)).getQuestionContent());
		assertEquals(View.VISIBLE, strangers.findViewById(R.id.add_button).getVisibility());
		assertEquals(View.GONE, strangers.findViewById(R.id.added_button).getVisibility());
		// The friend's add button may be GONE or INVISIBLE, so only "not VISIBLE" is required.
		assertTrue(buddys.findViewById(R.id.add_button).getVisibility() != View.VISIBLE);
		assertEquals(View.GONE, buddys.findViewById(R.id.added_button).getVisibility());

		// the stranger's add button: their chat client gets the request, and the row says Added
		stranger.setPassword("secret1");
		// The service is started through a controller so that it can be destroyed in finally. The
		// stranger's client puts every Presence it receives into the queue.
		ServiceController<ChatService> chat = AreaBTestSupport.startChatService();
		BlockingQueue<Presence> strangerGets = new LinkedBlockingQueue<Presence>();
		XMPPConnection strangersClient = AreaBTestSupport.client(stranger, Presence.class, strangerGets);
		try {
			// getChildAt indexes the visible children, so adapter position 1 is shifted by the
			// first visible position to reach the stranger's on-screen row. Tapping that real
			// child runs the listener the adapter set on it.
			StandIns.tap(rows.getChildAt(1 - rows.getFirstVisiblePosition()).findViewById(R.id.add_button));
			// Only a subscribe presence ends the wait; any other presence in the queue is ignored.
			Members.await("the request at the stranger", () -> strangerGets.stream().anyMatch(p -> p.getType() == Presence.Type.subscribe));
			// A freshly built view for position 1 shows Added, which means the state is held in
			// the adapter's data and not only in the tapped view.
			assertEquals(View.VISIBLE, adapter(screen).getView(1, null, rows).findViewById(R.id.added_button).getVisibility());
		} finally {
			// Disconnects the client and destroys the service even when the await or the assertion
			// fails.
			strangersClient.disconnect();
			chat.destroy();
		}
	}

	@Test
	public void postSentFromTheBarIsListedThere() throws Exception {
		Members.signIn("BarSender");
		DiveBarActivity screen = open();
		StandIns.awaitQuiet();
		// the bar's send button opens the post screen (request 38); its result puts the post on top
		screen.findViewById(R.id.btn_posts_action).performClick();
		// Robolectric does not launch the post screen, so it is built here from the intent the bar
		// started for a result.
		ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		SendBarActivity sender = Robolectric.buildActivity(SendBarActivity.class, asked.intent).setup().get();
		((EditText) sender.findViewById(R.id.holdsay_input)).setText("Turtle at the drop-off");
		sender.findViewById(R.id.view_right).performClick();
		// Waits until the post is stored in the question table. Checked exceptions from find are
		// rethrown as AssertionError because the lambda cannot throw them.
		Members.await("the post", () -> {
			try {
				return Members.find("question", "c_question_content", "Turtle at the drop-off") != null;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		// Hands the sender's result back under the intent the bar started it with. The bar must
		// then put the post at position 0 without a reload, and its row must show the signed-in
		// member's nickname.
		shadowOf(screen).receiveResult(asked.intent, shadowOf(sender).getResultCode(), shadowOf(sender).getResultIntent());
		assertEquals("Turtle at the drop-off", ((QuestionBean) adapter(screen).getItem(0)).getQuestionContent());
		ListView rows = (ListView) ((PullToRefreshListView) screen.findViewById(R.id.posts_listview)).getRefreshableView();
		assertEquals("BarSender", ((TextView) adapter(screen).getView(0, null, rows).findViewById(R.id.post_nickname)).getText().toString());

		// A second bar instance checks that the list kept from the first visit still puts the sent
		// post first.
		DiveBarActivity again = open();
		// the list kept from the first visit shows first; the stand-in's list follows
		StandIns.awaitQuiet();
		assertEquals("Turtle at the drop-off", ((QuestionBean) adapter(again).getItem(0)).getQuestionContent());
	}

	@Test
	public void barPostPraisedOrDeletedInItsDetailsChangesTheBarsRow() throws Exception {
		UserInfo author = Members.signIn("BarPraiser");
		String userNo = author.getUserNo();
		assertEquals("10000", new QuestionService().addQuestion(userNo, "Manta at the station", null, "1", "1", null, null, null, null, null).getStatus());
		assertEquals("10000", new QuestionService().addQuestion(userNo, "Shark at the point", null, "1", "1", null, null, null, null, null).getStatus());
		// five divers like from the bar's rows: the first both posts, the others the shark
		int liker = 0;
		// Five members sign in in turn, and each taps the like area of the first `likes` rows.
		// With the newest first, row 0 is the shark and row 1 is the manta. Liker1 likes both and
		// Likers 2 to 5 like only the shark, which gives the shark 5 likes and the manta 1.
		for (int likes : new int[] {2, 1, 1, 1, 1}) {
			Members.signIn("Liker" + ++liker);
			DiveBarActivity bar = open();
			Members.await("the post list", () -> adapter(bar).getCount() > 1);
			StandIns.awaitQuiet();
			ListView rows = (ListView) ((PullToRefreshListView) bar.findViewById(R.id.posts_listview)).getRefreshableView();
			for (int i = 0; i < likes; i++) {
				// Adding getHeaderViewsCount skips the list's headers. awaitQuiet after each tap
				// lets that like finish before the next one.
				StandIns.tap(StandIns.row(rows, rows.getHeaderViewsCount() + i).findViewById(R.id.post_content_layout));
				StandIns.awaitQuiet();
			}
			// For a one-like member, the liked shark icon and the unliked manta icon must differ
			// by a StandIns.contrast of at least 2 between their colours.
			if (likes == 1) { // the shark's like icon, liked, tells it from the manta's, not liked by this diver
				int liked = StandIns.colour(((ImageView) StandIns.row(rows, rows.getHeaderViewsCount()).findViewById(R.id.friend_sex_icon)).getDrawable());
				int notLiked = StandIns.colour(((ImageView) StandIns.row(rows, rows.getHeaderViewsCount() + 1).findViewById(R.id.friend_sex_icon)).getDrawable());
				assertTrue("liked and not liked look alike", StandIns.contrast(liked, notLiked) >= 2);
			}
		}
		// Makes the author the current user again by hand, and opens a database under the author's
		// number before the bar is reopened.
		TApplication.setUserInfo(author); // the author signed in again
		DatabaseManager.createDatabase(userNo);
		DiveBarActivity screen = open();
		Members.await("the post list", () -> adapter(screen).getCount() > 1);
		StandIns.awaitQuiet();
		ListView rows = (ListView) ((PullToRefreshListView) screen.findViewById(R.id.posts_listview)).getRefreshableView();
		// The rows' counts must match the tally above: 5 for the shark and 1 for the manta.
		assertEquals("5", ((TextView) StandIns.row(rows, rows.getHeaderViewsCount()).findViewById(R.id.post_status)).getText().toString());
		assertEquals("1", ((TextView) StandIns.row(rows, rows.getHeaderViewsCount() + 1).findViewById(R.id.post_status)).getText().toString());
		// a row opens its post's details (request 37), which count the five likers; praised there, the row shows the praise
		StandIns.tap(StandIns.row(rows, rows.getHeaderViewsCount()));
		// The row tap must start the details with request code 37. The intent passes through
		// StandIns.parcel before it builds the details.
		ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(37, asked.requestCode);
		DetailsBarPostActivity details = Robolectric.buildActivity(DetailsBarPostActivity.class, StandIns.parcel(asked.intent)).setup().visible().get();
		StandIns.awaitQuiet();
		GridView likers = (GridView) details.findViewById(R.id.bar_photos);
		// The liker grid's adapter already holds all five likers while the comments tab hides the
		// grid.
		assertEquals(5, likers.getAdapter().getCount());
		assertFalse("the likers show on the comments tab", likers.isShown());
		// the likers' tab shows all five, four to a row, the grid as tall as its rows
		StandIns.tap(details.findViewById(R.id.like_tab));
		// After the tab switch, the wait lasts until layout is done and all five cells exist. The
		// fifth cell's bottom lying within the grid's height shows that the grid grew to fit a
		// second row.
		Members.await("the five likers laid out", () -> !likers.isLayoutRequested() && likers.getChildCount() == 5);
		assertTrue("the fifth liker", likers.getChildAt(4).isShown() && likers.getChildAt(4).getBottom() <= likers.getHeight());
		// The tab label is the praise string followed by the count in parentheses, here "(5)".
		assertEquals(details.getString(R.string.praise) + "(5)", ((TextView) details.findViewById(R.id.like_tab)).getText().toString());
		// Praising in the details and then pressing back returns a result that raises the shark
		// row's praise count from 5 to 6.
		details.findViewById(R.id.like).performClick();
		StandIns.awaitQuiet();
		details.findViewById(R.id.view_left).performClick();
		shadowOf(screen).receiveResult(asked.intent, shadowOf(details).getResultCode(), StandIns.parcel(shadowOf(details).getResultIntent()));
		assertEquals(6, ((QuestionBean) adapter(screen).getItem(0)).getPraiseNum());

		// deleted in its details, the post leaves the bar
		int listed = adapter(screen).getCount();
		adapter(screen).getView(0, null, rows).performClick();
		asked = shadowOf(screen).getNextStartedActivityForResult();
		DetailsBarPostActivity deleting = Robolectric.buildActivity(DetailsBarPostActivity.class, StandIns.parcel(asked.intent)).setup().visible().get();
		View delete = deleting.findViewById(R.id.blogs_edit);
		// Waits until the delete button is shown and has a width before clicking it.
		Members.await("the author's delete button laid out", () -> delete.isShown() && delete.getWidth() > 0);
		delete.performClick();
		// Confirms through the first button of the latest dialog. The details then finish, and
		// their result must make the bar drop exactly one row.
		ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1).performClick();
		Members.await("the deletion", deleting::isFinishing);
		shadowOf(screen).receiveResult(asked.intent, shadowOf(deleting).getResultCode(), StandIns.parcel(shadowOf(deleting).getResultIntent()));
		assertEquals(listed - 1, adapter(screen).getCount());
	}

	@Test
	public void postPraisedFromTheBarsSearchChangesOnlyItsRow() throws Exception {
		String userNo = Members.signIn("BarSeeker").getUserNo();
		assertEquals("10000", new QuestionService().addQuestion(userNo, "Manta at the station", null, "1", "1", null, null, null, null, null).getStatus());
		assertEquals("10000", new QuestionService().addQuestion(userNo, "Shark at the point", null, "1", "1", null, null, null, null, null).getStatus());
		DiveBarActivity bar = open();
		Members.await("the post list", () -> adapter(bar).getCount() > 1);
		StandIns.awaitQuiet();
		// the title's search button opens the search (request 39); a found post opens its details
		StandIns.tap(bar.findViewById(R.id.titleview).findViewById(R.id.view_right));
		ShadowActivity.IntentForResult asked = shadowOf(bar).getNextStartedActivityForResult();
		BarPostSearchActivity search = Robolectric.buildActivity(BarPostSearchActivity.class, asked.intent).setup().visible().get();
		((EditText) search.findViewById(R.id.search_input)).setText("Manta");
		StandIns.tap(search.findViewById(R.id.view_right));
		StandIns.awaitQuiet();
		ListView found = (ListView) ((PullToRefreshListView) search.findViewById(R.id.search_listview)).getRefreshableView();
		StandIns.tapRow(found, found.getHeaderViewsCount());
		Intent opened = shadowOf(search).getNextStartedActivityForResult().intent;
		DetailsBarPostActivity details = Robolectric.buildActivity(DetailsBarPostActivity.class, StandIns.parcel(opened)).setup().visible().get();
		StandIns.awaitQuiet();
		details.findViewById(R.id.like).performClick();
		StandIns.awaitQuiet();
		details.findViewById(R.id.view_left).performClick();
		// The result travels in two hops: from the details to the search, then from the search,
		// closed by its back button, to the bar. Each hop uses the intent that started it.
		shadowOf(search).receiveResult(opened, shadowOf(details).getResultCode(), StandIns.parcel(shadowOf(details).getResultIntent()));
		StandIns.tap(search.findViewById(R.id.view_left));
		shadowOf(bar).receiveResult(asked.intent, shadowOf(search).getResultCode(), StandIns.parcel(shadowOf(search).getResultIntent()));
		// Only the manta row changes: it stays at position 1 with getIsLove 1, while the shark at
		// position 0 keeps 0.
		assertEquals("Shark at the point", ((QuestionBean) adapter(bar).getItem(0)).getQuestionContent());
		assertEquals(0, ((QuestionBean) adapter(bar).getItem(0)).getIsLove());
		assertEquals("Manta at the station", ((QuestionBean) adapter(bar).getItem(1)).getQuestionContent());
		assertEquals(1, ((QuestionBean) adapter(bar).getItem(1)).getIsLove());
	}

	@Test
	public void postsAuthorsMemberPageFromItsDetailsShowsTheirRegion() throws Exception {
		// two authors with regions saved as the profile's picker saves them (its id), the newer post's author last
		String[][] authors = {{"Reefer", "10101", "广州  天河"}, {"Wrecker", "20101", "海口  美兰"}};
		// Each author saves a region id through updateUserInfo and then posts. Wrecker posts last,
		// so Wrecker's post is row 0.
		for (String[] a : authors) {
			UserInfo author = Members.signIn(a[0]);
			author.setRegionId(a[1]);
			assertEquals("10000", new UserRequest().updateUserInfo(author).getStatus());
			assertEquals("10000", new QuestionService().addQuestion(author.getUserNo(), a[0] + "'s dive", null, "1", "1", null, null, null, null, null).getStatus());
		}
		Members.signIn("RegionReader");
		DiveBarActivity bar = open();
		Members.await("the post list", () -> adapter(bar).getCount() > 1);
		StandIns.awaitQuiet();
		ListView rows = (ListView) ((PullToRefreshListView) bar.findViewById(R.id.posts_listview)).getRefreshableView();
		for (int i = 0; i < 2; i++) {
			// a post's row opens its details, whose author's avatar opens their home page, whose avatar opens the member page
			StandIns.tap(StandIns.row(rows, rows.getHeaderViewsCount() + i));
			DetailsBarPostActivity details = Robolectric.buildActivity(DetailsBarPostActivity.class,
					StandIns.parcel(shadowOf(bar).getNextStartedActivityForResult().intent)).setup().visible().get();
			StandIns.awaitQuiet();
			StandIns.tap(details.findViewById(R.id.avatar));
			UserHomePageActivity home = Robolectric.buildActivity(UserHomePageActivity.class, shadowOf(details).getNextStartedActivity()).setup().visible().get();
			StandIns.tap(home.findViewById(R.id.userhome_avatar));
			MemberInfoActivity member = Robolectric.buildActivity(MemberInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
			// 1 - i maps row 0 to Wrecker and row 1 to Reefer, the reverse of the posting order.
			String[] a = authors[1 - i];
			TextView name = (TextView) member.findViewById(R.id.member_info_name);
			// The member page fills asynchronously, so the wait lasts until the name matches. Only
			// then is the region row checked for being shown and for holding the text in the
			// entry's third element.
			Members.await("the member page", () -> a[0].equals(name.getText().toString()));
			assertTrue("the region row", member.findViewById(R.id.member_info_description).isShown());
			assertEquals(a[2], ((TextView) member.findViewById(R.id.member_info_description)).getText().toString());
		}
	}

	@Test
	public void postSentFromTheMainBarTabIsPutOnTop() throws Exception {
		Members.signIn("TabSender");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		BarListView bars = barTab(main);
		StandIns.awaitQuiet();
		// the tab's send button opens the post screen (request 38)
		View send = ((ImageMoveView) shown(main).getView().findViewById(R.id.add_icon)).getButtonMove();
		sendFromTab(main, "Nudibranch on the wall", () -> {
			StandIns.press(send);
		});
		// items and adapter are BarListView fields read directly. Building the view for position 0
		// must give a row for the newly inserted post.
		assertEquals("Nudibranch on the wall", bars.items.get(0).getQuestionContent());
		assertNotNull(bars.adapter.getView(0, null, (ListView) bars.listView.getRefreshableView()));
		// and so does the list's own send button, as a bar post
		sendFromTab(main, "Frogfish on the sponge", () -> bars.findViewById(R.id.questionList_noresult_search_button).performClick());
		assertEquals("Frogfish on the sponge", bars.items.get(0).getQuestionContent());
	}

	private static BarListView barTab(MainActivity main) {
		// Clicks the second tab and waits until the content fragment is the bar fragment. If the
		// pager's first child is not a BarListView, the second child is cast without a check.
		main.findViewById(R.id.tab_rb2).performClick();
		Members.await("the bar tab", () -> shown(main) instanceof BarAppointmentFragment);
		ViewPager pager = (ViewPager) shown(main).getView().findViewById(R.id.bar_appointment_viewpager);
		return (BarListView) (pager.getChildAt(0) instanceof BarListView ? pager.getChildAt(0) : pager.getChildAt(1));
	}

	/** Sends the text from the post screen that the click opens, and hands its result back to the main screen. */
	private static void sendFromTab(MainActivity main, String text, Runnable click) {
		// The request is captured on the main activity. Its result is handed back to main only
		// after the sender finishes, and main must pass it on to the tab so that the post goes on
		// top.
		click.run();
		ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		SendBarActivity sender = Robolectric.buildActivity(SendBarActivity.class, asked.intent).setup().get();
		((EditText) sender.findViewById(R.id.holdsay_input)).setText(text);
		sender.findViewById(R.id.view_right).performClick();
		Members.await("the post", sender::isFinishing);
		shadowOf(main).receiveResult(asked.intent, shadowOf(sender).getResultCode(), shadowOf(sender).getResultIntent());
	}

	@Test
	public void postThatFailsToSendIsKeptOnTopOfTheBar() throws Exception {
		Members.signIn("Offline");
		// This bar is built from an empty intent instead of through the news screen.
		DiveBarActivity screen = Robolectric.buildActivity(DiveBarActivity.class, new Intent()).setup().get();
		StandIns.awaitQuiet();
		screen.findViewById(R.id.btn_posts_action).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		SendBarActivity sender = Robolectric.buildActivity(SendBarActivity.class, asked.intent).setup().get();
		((EditText) sender.findViewById(R.id.holdsay_input)).setText("Sent from the boat");
		System.setProperty("diver.api.url", "http://127.0.0.1:1/router/rest"); // nothing answers there
		try {
			sender.findViewById(R.id.view_right).performClick();
			// The sender must finish and background work must settle while the API is still
			// unreachable, so the failure is recorded before StandIns.api restores the address.
			Members.await("the post", sender::isFinishing);
			StandIns.awaitQuiet();
		} finally {
			StandIns.api();
		}

		// the bar opened again lists the unsent post first, to be sent again
		DiveBarActivity again = Robolectric.buildActivity(DiveBarActivity.class, new Intent()).setup().get();
		Members.await("the post list", () -> adapter(again).getCount() > 0);
		QuestionBean kept = (QuestionBean) adapter(again).getItem(0);
		assertEquals("Sent from the boat", kept.getQuestionContent());
		assertEquals("0", kept.getType());
		ListView rows = (ListView) ((PullToRefreshListView) again.findViewById(R.id.posts_listview)).getRefreshableView();
		assertEquals("Offline", ((TextView) adapter(again).getView(0, null, rows).findViewById(R.id.post_nickname)).getText().toString());
		// and so does the main screen's bar tab
		BarListView bars = barTab(Robolectric.buildActivity(MainActivity.class).setup().get());
		Members.await("the tab's posts", () -> !bars.items.isEmpty());
		assertEquals("Sent from the boat", bars.items.get(0).getQuestionContent());
	}

	@Test
	public void postThatFailsFromTheMainBarTabCanBeSentAgainFromItsRow() throws Exception {
		Members.signIn("TabOffline");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		BarListView bars = barTab(main);
		StandIns.awaitQuiet();
		bars.findViewById(R.id.questionList_noresult_search_button).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		SendBarActivity sender = Robolectric.buildActivity(SendBarActivity.class, asked.intent).setup().get();
		((EditText) sender.findViewById(R.id.holdsay_input)).setText("Sent from the pier");
		System.setProperty("diver.api.url", "http://127.0.0.1:1/router/rest"); // nothing answers there
		try {
			sender.findViewById(R.id.view_right).performClick();
			// the post screen closes before it sends: its result reaches the tab before the failure does
			for (long end = System.currentTimeMillis() + 30000; !sender.isFinishing(); Thread.sleep(20)) {
				assertTrue("the post screen closing", System.currentTimeMillis() < end);
			}
			// The result is handed to main before awaitQuiet, so the tab holds the post before the
			// send failure arrives.
			shadowOf(main).receiveResult(asked.intent, shadowOf(sender).getResultCode(), StandIns.parcel(shadowOf(sender).getResultIntent()));
			StandIns.awaitQuiet();
		} finally {
			StandIns.api();
		}
		// the failure turns the post's row into one that sends it again
		assertEquals("Sent from the pier", bars.items.get(0).getQuestionContent());
		// After the failure the post's type is "0". Clicking its action layout sends it again, and
		// once the post is stored its type must become "2".
		assertEquals("0", bars.items.get(0).getType());
		bars.adapter.getView(0, null, (ListView) bars.listView.getRefreshableView()).findViewById(R.id.post_action_layout).performClick();
		Members.await("the post sent again", () -> {
			try {
				return Members.find("question", "c_question_content", "Sent from the pier") != null;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		StandIns.awaitQuiet();
		assertEquals("2", bars.items.get(0).getType());
		// and its row in the list drops the "Sending..." label
		ListView rows = (ListView) bars.listView.getRefreshableView();
		// Turns the first adapter row after the headers into a child index by subtracting the
		// first visible position. The label must then be hidden.
		TextView label = (TextView) rows.getChildAt(rows.getHeaderViewsCount() - rows.getFirstVisiblePosition()).findViewById(R.id.post_action_label);
		assertFalse(label.getText().toString(), label.isShown());
	}

	/**
	 * Returns the fragment currently in the main screen's content container.
	 */
	private static Fragment shown(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.content);
	}
}
