package com.cybedor.diver.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.AppointmentDiverDetailsActivity;
import com.cybedor.diver.activity.AppointmentSearchActivity;
import com.cybedor.diver.activity.MainActivity;
import com.cybedor.diver.activity.UserHomePageActivity;
import com.cybedor.diver.api.TogetherService;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.bean.CommentBean;
import com.cybedor.diver.bean.MenuItem;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.chat.ChatService;
import com.cybedor.diver.view.bar.QuestionListView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Presence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import server.ApiServer;
import server.Seeds;

/** Booking a place on another diver's appointment from its details, opened from the search, after a comment from the box that Comment opens and the diver's own comments deleted from their rows and a reply to the host's naming the host, sent and when it is opened again, and a friend request to its stranger host from its menu; opened from the main screen's bar tab, the tab's row shows the booking. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentDetailsTest {

	@Test
	public void bookingSignsTheDiverUpAndASecondTapLeaves() throws Exception {
		StandIns.chat(); // accounts are made on prosody too: the host's chat client gets the friend request
		UserInfo host = Divers.signIn("Host");
		host.setPassword("secret1");
		AppointmentSearchTest.post("Sanya", "Palau", "Blue corner drift");
		String together = (String) Seeds.all(StandIns.api(), "together").get(0).get("c_id");
		new TogetherService().addTogetherComment("Bring a torch", together, host.getUserNo(), null, null, null);
		UserInfo guestInfo = Divers.signIn("Guest");
		guestInfo.setPassword("secret1");
		String guest = guestInfo.getUserNo();
		new TogetherService().addTogetherComment("Nitrox please", together, guest, null, null, null);

		AppointmentSearchActivity search = Robolectric.buildActivity(AppointmentSearchActivity.class, new Intent()).setup().get();
		final ListView list = (ListView) ((PullToRefreshListView) search.findViewById(R.id.search_listview)).getRefreshableView();
		((EditText) search.findViewById(R.id.search_input)).setText("Blue corner");
		search.findViewById(R.id.view_right).performClick();
		Divers.await("the search results", () -> list.getAdapter().getCount() > 0);
		StandIns.tapRow(list, list.getHeaderViewsCount());
		Intent opened = shadowOf(search).getNextStartedActivityForResult().intent;
		assertEquals(AppointmentDiverDetailsActivity.class.getName(), opened.getComponent().getClassName());

		AppointmentDiverDetailsActivity details = Robolectric.buildActivity(AppointmentDiverDetailsActivity.class, opened).setup().visible().get();
		// the collect, comment and booking buttons and the menu's opener are shown with a size to tap
		for (int id : new int[] {R.id.chat_btn, R.id.group_chat_btn, R.id.share_btn, R.id.action_layout}) {
			Divers.await("a button laid out", () -> details.findViewById(id).isShown() && details.findViewById(id).getHeight() > 0);
		}
		// the comment box shows only once Comment is tapped, in place of the buttons; a comment sent
		// through it is stored under the appointment as the guest's, and the buttons come back
		ApiServer api = StandIns.api();
		assertFalse(details.findViewById(R.id.submit_btn).isShown());
		ListView rows = (ListView) details.findViewById(R.id.details_list_view);
		// the comments' first load shows its two rows before Comment is tapped, so its count lands before the sent comment's
		Divers.await("the first load's rows", () -> !rows.isLayoutRequested() && rows.getChildCount() == 2);
		StandIns.tap(details.findViewById(R.id.group_chat_btn));
		assertFalse(details.findViewById(R.id.share_btn).isShown());
		((EditText) details.findViewById(R.id.input_edit)).setText("Count me in");
		StandIns.tap(details.findViewById(R.id.submit_btn));
		Divers.await("the comment at the stand-in", () -> Seeds.all(api, "togetherComment").stream().anyMatch(r -> "Count me in".equals(r.get("c_content"))));
		Map<String, Object> comment = Seeds.all(api, "togetherComment").stream().filter(r -> "Count me in".equals(r.get("c_content"))).findFirst().get();
		assertEquals(guest, comment.get("c_user_no"));
		assertTrue(Seeds.all(api, "together").stream().anyMatch(r -> "Blue corner drift".equals(r.get("c_content")) && r.get("c_id").equals(comment.get("c_together_id"))));
		Divers.await("the buttons back", () -> details.findViewById(R.id.share_btn).isShown() && !details.findViewById(R.id.submit_btn).isShown());
		// the first tab and the heading over the comments name them, the tab with their count
		Divers.awaitRequests();
		assertEquals(details.getString(R.string.activity_member) + "(3)", ((TextView) details.findViewById(R.id.tab_member)).getText().toString());
		assertEquals(details.getString(R.string.activity_member), ((TextView) details.findViewById(R.id.title)).getText().toString());
		// the guest's comments, sent and loaded, are deleted from their rows (the first Delete cancelled); the host's offers none
		for (String own : new String[] {"Count me in", "Nitrox please"}) {
			Divers.awaitRequests();
			Divers.await("the rows laid out", () -> !rows.isLayoutRequested() && rows.getChildCount() > 1);
			StandIns.tap(rows.getChildAt(0).findViewById(R.id.user_status));
			if (own.equals("Count me in")) {
				StandIns.tap(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_3));
				StandIns.tap(rows.getChildAt(0).findViewById(R.id.user_status));
			}
			StandIns.tap(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1));
			Divers.await("the deletion", () -> Seeds.all(api, "togetherComment").stream().noneMatch(r -> own.equals(r.get("c_content")))
					&& !own.equals(((CommentBean) rows.getAdapter().getItem(0)).getContent()));
		}
		assertEquals("Bring a torch", ((CommentBean) rows.getAdapter().getItem(0)).getContent());
		Divers.await("the host's row laid out", () -> !rows.isLayoutRequested() && rows.getChildCount() == 1);
		assertFalse(rows.getChildAt(0).findViewById(R.id.user_status).isShown());
		// the host's comment answered from its row: the appointment opened again, the reply still names whom it answers
		StandIns.tap(rows.getChildAt(0));
		((EditText) details.findViewById(R.id.input_edit)).setText("Torch packed");
		StandIns.tap(details.findViewById(R.id.submit_btn));
		Divers.await("the reply at the stand-in", () -> Seeds.all(api, "togetherComment").stream().anyMatch(r -> "Torch packed".equals(r.get("c_content"))));
		Divers.await("the buttons back", () -> details.findViewById(R.id.share_btn).isShown() && rows.getAdapter().getCount() == 2);
		String reply = details.getString(R.string.str_reply_comment_prefix) + "@Host:Torch packed";
		assertEquals(reply, ((TextView) StandIns.row(rows, 0).findViewById(R.id.diver_msg)).getText().toString());
		StandIns.tapRow(list, list.getHeaderViewsCount());
		AppointmentDiverDetailsActivity again = Robolectric.buildActivity(AppointmentDiverDetailsActivity.class, shadowOf(search).getNextStartedActivityForResult().intent).setup().visible().get();
		ListView reloaded = (ListView) again.findViewById(R.id.details_list_view);
		Divers.await("the comments", () -> reloaded.getAdapter() != null && reloaded.getAdapter().getCount() == 2);
		assertEquals(reply, ((TextView) StandIns.row(reloaded, 0).findViewById(R.id.diver_msg)).getText().toString());
		// the second tab, the sign-ups' photos, counts nobody yet, then the diver booked
		final TextView count = (TextView) details.findViewById(R.id.tab_other);
		Divers.awaitRequests();
		assertEquals(details.getString(R.string.label_many_person) + "(0)", count.getText().toString());
		StandIns.tap(details.findViewById(R.id.share_btn));
		Divers.await("the sign-up at the stand-in", () -> {
			for (Map<String, Object> r : Seeds.all(api, "signUp")) {
				if (guest.equals(r.get("c_user_no")) && "1".equals(r.get("c_sign_up_rel_status"))) {
					return true;
				}
			}
			return false;
		});
		Divers.await("the sign-up answer", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(details.getString(R.string.label_many_person) + "(1)", count.getText().toString());

		// the member list the sign-up reloads comes back before the diver leaves
		Divers.awaitRequests();
		details.findViewById(R.id.share_btn).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1).performClick();
		Divers.await("the diver off the appointment at the stand-in", () -> {
			for (Map<String, Object> r : Seeds.all(api, "signUp")) {
				if (guest.equals(r.get("c_user_no"))) {
					return false;
				}
			}
			return true;
		});
		assertEquals("0", Seeds.all(api, "together").get(0).get("sign_up_num"));
		Divers.await("the count on the screen", () -> count.getText().toString().endsWith("(0)"));

		// the host is a stranger: the menu's Add friend sends the host's chat client the request, and the
		// page says it was sent
		ServiceController<ChatService> chat = AreaBTestSupport.startChatService();
		BlockingQueue<Presence> hostGets = new LinkedBlockingQueue<Presence>();
		XMPPConnection hostsClient = AreaBTestSupport.client(host, Presence.class, hostGets);
		try {
			StandIns.tap(details.findViewById(R.id.action_layout));
			ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
			assertEquals(details.getString(R.string.add_friends), ((MenuItem) menu.getAdapter().getItem(0)).getTitle());
			StandIns.tapRow(menu, 0);
			Divers.await("the request at the host", () -> hostGets.stream().anyMatch(p -> p.getType() == Presence.Type.subscribe));
			assertEquals(details.getString(R.string.add_friends_success), ShadowToast.getTextOfLatestToast());
		} finally {
			hostsClient.disconnect();
			chat.destroy();
		}

		// the host has no picture: the avatar still shows and opens the host's home page
		StandIns.tap(details.findViewById(R.id.avatar_image));
		UserHomePageActivity home = Robolectric.buildActivity(UserHomePageActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
		assertEquals("Host", ((TextView) home.findViewById(R.id.userhome_nickname)).getText().toString());
		assertEquals(host.getUserNo(), home.userId);
	}

	@Test
	public void bookingFoundFromTheMainBarTabIsShownInItsRow() throws Exception {
		Divers.signIn("TabHost");
		AppointmentSearchTest.post("Sanya", "Palau", "German channel mantas");
		Object posted = Seeds.all(StandIns.api(), "together").stream().filter(r -> "German channel mantas".equals(r.get("c_content"))).findFirst().get().get("c_id");
		new TogetherService().addSignUp(Divers.signIn("TabBuddy").getUserNo(), String.valueOf(posted), "1");
		String guest = Divers.signIn("TabGuest").getUserNo();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		QuestionListView appointments = SendAppointmentTest.appointmentTab(main);
		Divers.await("the tab's appointments", () -> !appointments.items.isEmpty());
		// the title's menu: search (request 39); the list it reloads comes back first
		SendAppointmentTest.shown(main).getView().findViewById(R.id.right_btn).performClick();
		ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
		menu.performItemClick(null, 1, 1);
		ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		Divers.awaitRequests();
		assertEquals("0", appointments.items.get(0).getIsAlreadySignUp());
		ListView rows = (ListView) appointments.listView.getRefreshableView();
		View open = appointments.adapter.getView(0, null, rows);

		AppointmentSearchActivity search = Robolectric.buildActivity(AppointmentSearchActivity.class, asked.intent).setup().get();
		final ListView list = (ListView) ((PullToRefreshListView) search.findViewById(R.id.search_listview)).getRefreshableView();
		((EditText) search.findViewById(R.id.search_input)).setText("German channel");
		search.findViewById(R.id.view_right).performClick();
		Divers.await("the search results", () -> list.getAdapter().getCount() > 0);
		list.performItemClick(list.getChildAt(0), list.getHeaderViewsCount(), 0);
		Intent opened = shadowOf(search).getNextStartedActivityForResult().intent;
		AppointmentDiverDetailsActivity details = Robolectric.buildActivity(AppointmentDiverDetailsActivity.class, opened).setup().get();
		details.findViewById(R.id.share_btn).performClick();
		ApiServer api = StandIns.api();
		Divers.await("the sign-up at the stand-in", () -> Seeds.all(api, "signUp").stream().anyMatch(r -> guest.equals(r.get("c_user_no"))));
		Divers.await("the sign-up answer", () -> !ShadowDialog.getLatestDialog().isShowing());
		Divers.awaitRequests();
		// two signed up and nobody commented: the first tab, over the comments, counts none
		String comments = ((TextView) details.findViewById(R.id.tab_member)).getText().toString();
		assertTrue(comments, comments.endsWith("(0)"));
		details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(search).receiveResult(opened, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
		search.findViewById(R.id.view_left).performClick();
		shadowOf(main).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		ActivityBean row = appointments.items.get(0);
		assertEquals("German channel mantas", row.getContent());
		assertEquals("1", row.getIsAlreadySignUp());
		// booked and not booked look apart by the row's clock, and each count reads on the window's light grey
		View booked = appointments.adapter.getView(0, null, rows);
		assertTrue(StandIns.contrast(StandIns.colour(((ImageView) booked.findViewById(R.id.textview_status)).getDrawable()),
				StandIns.colour(((ImageView) open.findViewById(R.id.textview_status)).getDrawable())) >= 2);
		for (View shown : new View[] {open, booked}) {
			assertTrue(StandIns.contrast(((TextView) shown.findViewById(R.id.item_sign_up)).getCurrentTextColor(), 0xFFECECEC) >= 3);
		}
	}

	@Test
	public void anAppointmentClosedOrDeletedInItsDetailsChangesTheMainBarTabsRow() throws Exception {
		Divers.signIn("RowOwner");
		AppointmentSearchTest.post("Sanya", "Palau", "Jellyfish lake swim");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		QuestionListView appointments = SendAppointmentTest.appointmentTab(main);
		Divers.await("the tab's appointments", () -> !appointments.items.isEmpty());
		Divers.awaitRequests();
		assertEquals("Jellyfish lake swim", appointments.items.get(0).getContent());
		// the owner's row opens its details (request 37); closed there, the row shows it closed
		ShadowActivity.IntentForResult asked = openRow(main, appointments);
		AppointmentDiverDetailsActivity details = Robolectric.buildActivity(AppointmentDiverDetailsActivity.class, StandIns.parcel(asked.intent)).setup().get();
		ApiServer api = StandIns.api();
		choose(details, R.string.not_activation);
		Divers.await("the closing at the stand-in", () -> Seeds.all(api, "together").stream()
				.anyMatch(r -> "Jellyfish lake swim".equals(r.get("c_content")) && "2".equals(r.get("c_status"))));
		Divers.awaitRequests();
		details.findViewById(R.id.titleView1).findViewById(R.id.view_left).performClick();
		shadowOf(main).receiveResult(asked.intent, shadowOf(details).getResultCode(), StandIns.parcel(shadowOf(details).getResultIntent()));
		assertEquals("2", appointments.items.get(0).getStatus());

		// deleted in its details, it leaves the tab
		int listed = appointments.items.size();
		asked = openRow(main, appointments);
		AppointmentDiverDetailsActivity deleting = Robolectric.buildActivity(AppointmentDiverDetailsActivity.class, StandIns.parcel(asked.intent)).setup().get();
		choose(deleting, R.string.de_appointment);
		Divers.await("the deletion", deleting::isFinishing);
		shadowOf(main).receiveResult(asked.intent, shadowOf(deleting).getResultCode(), StandIns.parcel(shadowOf(deleting).getResultIntent()));
		assertEquals(listed - 1, appointments.items.size());
	}

	private static ShadowActivity.IntentForResult openRow(MainActivity main, QuestionListView appointments) {
		appointments.adapter.getView(0, null, (ListView) appointments.listView.getRefreshableView()).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(37, asked.requestCode);
		return asked;
	}

	/** Picks the item of the details' menu (its action button) with this title and confirms it. */
	static void choose(AppointmentDiverDetailsActivity details, int title) {
		details.findViewById(R.id.action_layout).performClick();
		ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			if (details.getString(title).equals(((MenuItem) menu.getAdapter().getItem(i)).getTitle())) {
				menu.performItemClick(null, i, i);
			}
		}
		ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1).performClick();
	}
}
