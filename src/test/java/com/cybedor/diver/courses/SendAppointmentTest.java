/*
 * Exercises the appointment form from each of its openers: the appointment list's create button
 * and the main screen's bar tab. Each test signs in, reaches SendAppointmentActivity through a
 * start for result, and fills its cities through pickCity, which runs the SelectCityActivity
 * picker and hands its result back. It then sets date, days and text and presses view_right. The
 * posted row is read from the ApiServer's together table, and the form's result is returned to the
 * opener with receiveResult. sendOffline repeats this against an address with no listener, so that
 * failed appointments can be checked as kept, sent again or deleted. The last two tests pin the
 * validation messages.
 */
package com.cybedor.diver.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.AppointmentDiverActivity;
import com.cybedor.diver.activity.AppointmentDiverDetailsActivity;
import com.cybedor.diver.activity.MainActivity;
import com.cybedor.diver.activity.ProfileEditTest;
import com.cybedor.diver.activity.SelectCityActivity;
import com.cybedor.diver.activity.SendAppointmentActivity;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.community.Members;
import com.cybedor.diver.fragment.BarAppointmentFragment;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.FileUtils;
import com.cybedor.diver.view.GetPhotosView;
import com.cybedor.diver.view.ImageMoveView;
import com.cybedor.diver.view.bar.QuestionListView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.ApiServer;
import server.Seeds;

/** Creating an appointment from the appointment list and the main screen's bar tab: the cities picked, the date, days and text entered reach the stand-in, the days in the title too, and the list shows it; a missing departure, a past date or no days is refused with its message. */
@RunWith(RobolectricTestRunner.class)
public class SendAppointmentTest {

	/** Picks a city in the picker that the field opens, down to a region without subregions. */
	private static void pickCity(SendAppointmentActivity screen, int field, String... regions) {
		StandIns.regions();
		screen.findViewById(field).performClick();
		ShadowActivity shadow = shadowOf(screen);
		// The assertion pins that the field asked for SelectCityActivity, so a field wired to
		// another screen fails here rather than at the taps.
		ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
		assertEquals(SelectCityActivity.class.getName(), asked.intent.getComponent().getClassName());
		SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class, asked.intent).setup().get();
		// Taps each given name in turn through ProfileEditTest.tap, so the varargs run from the
		// outermost region to the one the picker finally returns.
		for (String region : regions) {
			ProfileEditTest.tap(picker, region);
		}
		// Delivers the picker's result code and intent to the form as onActivityResult would,
		// using the same request intent; this is how the chosen city reaches the field.
		shadow.receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/**
	 * Builds the form directly with a together_view extra of 4, for tests that need only the
	 * form's checks and not its opener.
	 */
	private static SendAppointmentActivity open() {
		Intent intent = new Intent();
		intent.putExtra("together_view", 4);
		return Robolectric.buildActivity(SendAppointmentActivity.class, intent).setup().get();
	}

	@Test
	public void filledAppointmentIsPostedWithItsCitiesDateAndDays() throws Exception {
		String userNo = Divers.signIn("Planner").getUserNo();
		FileUtils.initStorageDirs(); // as the app's sign-in does
		// the appointment list's create button opens the form for its result
		AppointmentDiverActivity list = Robolectric.buildActivity(AppointmentDiverActivity.class, new Intent()).setup().get();
		// Lets the list's startup requests settle before the create control is pressed.
		StandIns.awaitQuiet();
		// The press goes to the view getButtonMove returns, not to the ImageMoveView itself.
		View create = ((ImageMoveView) list.findViewById(R.id.btn_create)).getButtonMove();
		StandIns.press(create);
		Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;
		assertEquals(SendAppointmentActivity.class.getName(), opened.getComponent().getClassName());
		SendAppointmentActivity screen = Robolectric.buildActivity(SendAppointmentActivity.class, opened).setup().get();
		// the add tile opens the picker: backed out of once, then two pictures picked
		GridView photos = ((GetPhotosView) screen.findViewById(R.id.pick_photos)).gridView;
		StandIns.tapRow(photos, 0);
		// The first pick is answered with RESULT_CANCELED and null data, so the form must survive
		// a backed-out picker before the real pick is made.
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		StandIns.tapRow(photos, 0);
		Members.pickAPicture(screen, shadowOf(screen).getNextStartedActivityForResult(), "bow.jpg", "stern.jpg");
		// Two pictures plus the trailing add tile give an adapter count of 3, while photos_count
		// counts only the pictures.
		assertEquals("the two pictures and the add tile", 3, photos.getAdapter().getCount());
		assertEquals("2", ((TextView) screen.findViewById(R.id.photos_count)).getText().toString());
		// the emoji and photo buttons show their pictures; the emoji button opens the face panel and closes it again
		for (int button : new int[] {R.id.emoji, R.id.getphotos}) {
			assertNotNull(((ImageView) screen.findViewById(button)).getDrawable());
		}
		StandIns.tap(screen.findViewById(R.id.emoji));
		assertTrue(screen.findViewById(R.id.face_view).isShown());
		StandIns.tap(screen.findViewById(R.id.emoji));
		// the field that opens the city picker asks for the departure city, the one that holds the date for the date, the number for the days published
		assertEquals("Departure city", ((EditText) screen.findViewById(R.id.appointmentdate)).getHint().toString());
		assertEquals("Date", ((EditText) screen.findViewById(R.id.appointmenttime)).getHint().toString());
		assertEquals("Number of days", ((EditText) screen.findViewById(R.id.numbercontent)).getHint().toString());
		// The diver's region is read before the picks, so the assertion after them shows that
		// choosing the form's cities leaves the signed-in user's region unchanged.
		String region = TApplication.currentUser.getRegionId();
		pickCity(screen, R.id.appointmentdate, "Guangdong", "Guangzhou", "Tianhe");
		pickCity(screen, R.id.appointmentplace, "Guangdong", "Shenzhen", "Futian");
		assertEquals("the picks leave the diver's own region", region, TApplication.currentUser.getRegionId());
		((EditText) screen.findViewById(R.id.appointmenttime)).setText("2099-06-01");
		((EditText) screen.findViewById(R.id.numbercontent)).setText("3");
		((EditText) screen.findViewById(R.id.holdsay_input)).setText("Wreck dives, who comes?");
		screen.findViewById(R.id.view_right).performClick();

		// A null latest toast means none of the form's checks refused the send.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		ApiServer api = StandIns.api();
		// The post is asynchronous, so the test polls the together table for a row with this text
		// before reading any fields.
		Divers.await("the appointment at the stand-in", () -> {
			for (Map<String, Object> r : Seeds.all(api, "together")) {
				if ("Wreck dives, who comes?".equals(r.get("c_content"))) {
					return true;
				}
			}
			return false;
		});
		// The form closes with RESULT_OK, the result its opener uses to put the new appointment on
		// the list.
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		List<Map<String, Object>> all = Seeds.all(api, "together");
		// The first together row is taken as this test's appointment; the fields below pin how the
		// form encodes each input.
		Map<String, Object> sent = all.get(0);
		assertEquals(userNo, sent.get("c_user_no"));
		// A picked city is sent as the city and district names joined by a space, and the
		// departure also carries its region id in c_start_local_id.
		assertEquals("Guangzhou Tianhe", sent.get("c_start_local"));
		assertEquals("10101", sent.get("c_start_local_id"));
		assertEquals("Shenzhen Futian", sent.get("c_end_local"));
		assertEquals("2099-06-01", sent.get("t_start_time"));
		assertEquals("3", sent.get("n_number_days"));
		// Only the title's suffix, the day count, is pinned; the assertion message shows the whole
		// title if it fails.
		assertTrue(String.valueOf(sent.get("c_title")), String.valueOf(sent.get("c_title")).endsWith(", 3 days"));
		// The two picked files are uploaded and sent in c_img as two comma-separated paths under
		// /upload, each ending in .jpg.
		assertTrue(String.valueOf(sent.get("c_img")), String.valueOf(sent.get("c_img")).matches("/upload/[^,]+\\.jpg,/upload/[^,]+\\.jpg"));

		// the new appointment heads the list it came back to
		shadowOf(list).receiveResult(opened, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
		// getRefreshableView gives the inner ListView; its header views come before the data, so
		// the newest appointment is at index getHeaderViewsCount().
		ListView rows = (ListView) ((PullToRefreshListView) list.findViewById(R.id.refreshable_listview)).getRefreshableView();
		assertEquals("Wreck dives, who comes?", ((ActivityBean) rows.getAdapter().getItem(rows.getHeaderViewsCount())).getContent());
	}

	/** The main screen's bar tab, turned to its appointment page. */
	static QuestionListView appointmentTab(MainActivity main) {
		// Selects the second bottom tab and waits until the content container shows a
		// BarAppointmentFragment before touching its views.
		main.findViewById(R.id.tab_rb2).performClick();
		Divers.await("the bar tab", () -> shown(main) instanceof BarAppointmentFragment);
		StandIns.awaitQuiet();
		// tab_right turns the fragment's pager to page 1; the list is then found among the pager's
		// children by type, since child order need not follow page order.
		shown(main).getView().findViewById(R.id.tab_right).performClick();
		ViewPager pager = (ViewPager) shown(main).getView().findViewById(R.id.bar_appointment_viewpager);
		assertEquals(1, pager.getCurrentItem());
		return (QuestionListView) (pager.getChildAt(0) instanceof QuestionListView ? pager.getChildAt(0) : pager.getChildAt(1));
	}

	/**
	 * Looked up anew on each call, so callers always get the fragment the container holds at that
	 * moment.
	 */
	static Fragment shown(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.content);
	}

	@Test
	public void appointmentSentFromTheMainBarTabIsPutOnTop() throws Exception {
		Divers.signIn("TabPlanner");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		QuestionListView appointments = appointmentTab(main);
		// the tab's send button opens the form (request 38)
		View send = ((ImageMoveView) shown(main).getView().findViewById(R.id.add_icon)).getButtonMove();
		StandIns.press(send);
		ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		SendAppointmentActivity screen = Robolectric.buildActivity(SendAppointmentActivity.class, asked.intent).setup().get();
		pickCity(screen, R.id.appointmentdate, "Guangdong", "Guangzhou", "Tianhe");
		pickCity(screen, R.id.appointmentplace, "Hainan", "Sanya", "Jiyang");
		((EditText) screen.findViewById(R.id.appointmenttime)).setText("2099-07-01");
		((EditText) screen.findViewById(R.id.numbercontent)).setText("2");
		((EditText) screen.findViewById(R.id.holdsay_input)).setText("Night dive at the pier");
		screen.findViewById(R.id.view_right).performClick();
		// Waits only for the form to finish; its result is then passed back to main the way the
		// system would.
		Divers.await("the appointment", screen::isFinishing);

		shadowOf(main).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		// The returned appointment is put at index 0 of the tab's items, and its row must render
		// through the adapter without throwing.
		assertEquals("Night dive at the pier", appointments.items.get(0).getContent());
		assertNotNull(appointments.adapter.getView(0, null, (ListView) appointments.listView.getRefreshableView()));
	}

	/** Sends the form that the opener's send button opens while nothing answers; its result goes back to the opener. */
	private static void sendOffline(Activity main, ImageMoveView button, String text) throws Exception {
		View send = button.getButtonMove();
		StandIns.press(send);
		ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		SendAppointmentActivity screen = Robolectric.buildActivity(SendAppointmentActivity.class, asked.intent).setup().get();
		pickCity(screen, R.id.appointmentdate, "Guangdong", "Guangzhou", "Tianhe");
		pickCity(screen, R.id.appointmentplace, "Hainan", "Sanya", "Jiyang");
		((EditText) screen.findViewById(R.id.appointmenttime)).setText("2099-08-01");
		((EditText) screen.findViewById(R.id.numbercontent)).setText("2");
		((EditText) screen.findViewById(R.id.holdsay_input)).setText(text);
		// The URL points at a port with no listener so the send fails; the finally block runs
		// StandIns.api() whether or not the steps below fail.
		System.setProperty("diver.api.url", "http://127.0.0.1:1/router/rest"); // nothing answers there
		try {
			screen.findViewById(R.id.view_right).performClick();
			// the form closes before it sends: its result reaches the tab before the failure does
			for (long end = System.currentTimeMillis() + 30000; !screen.isFinishing(); Thread.sleep(20)) {
				assertTrue("the form closing", System.currentTimeMillis() < end);
			}
			// The result is handed to the opener with the original request intent, then awaitQuiet
			// runs before the caller inspects the opener's list.
			shadowOf(main).receiveResult(asked.intent, shadowOf(screen).getResultCode(), StandIns.parcel(shadowOf(screen).getResultIntent()));
			StandIns.awaitQuiet();
		} finally {
			StandIns.api();
		}
	}

	@Test
	public void appointmentsThatFailFromTheMainBarTabAreKeptThereToBeSentAgain() throws Exception {
		Divers.signIn("TabOffline");
		AppointmentSearchTest.post("Guangzhou", "Sanya", "Posted while online"); // the tab shows its list when the server lists one
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		QuestionListView appointments = appointmentTab(main);
		sendOffline(main, (ImageMoveView) shown(main).getView().findViewById(R.id.add_icon), "Offline reef trip");
		// the failure turns its row into one that sends it again
		assertEquals("Offline reef trip", appointments.items.get(0).getContent());
		assertEquals("0", appointments.items.get(0).getType());
		sendOffline(main, (ImageMoveView) shown(main).getView().findViewById(R.id.add_icon), "Offline wreck trip");

		// the tab opened again lists both first, newest on top
		QuestionListView again = appointmentTab(Robolectric.buildActivity(MainActivity.class).setup().get());
		Divers.await("the tab's appointments", () -> again.items.size() >= 2);
		assertEquals("Offline wreck trip", again.items.get(0).getContent());
		assertEquals("Offline reef trip", again.items.get(1).getContent());
		assertEquals("0", again.items.get(1).getType());
		// one sent again from its row reaches the stand-in, and the other stays kept
		ListView rows = (ListView) again.listView.getRefreshableView();
		// The header offset plus one picks the second data row, the reef trip, and its
		// linearlayout_return control sends it again.
		StandIns.tap(StandIns.row(rows, rows.getHeaderViewsCount() + 1).findViewById(R.id.linearlayout_return));
		ApiServer api = StandIns.api();
		Divers.await("the appointment sent again", () -> Seeds.all(api, "together").stream().anyMatch(r -> "Offline reef trip".equals(r.get("c_content"))));
		Divers.awaitRequests();
		QuestionListView third = appointmentTab(Robolectric.buildActivity(MainActivity.class).setup().get());
		Divers.await("the tab's appointments", () -> third.items.size() >= 2);
		assertEquals("Offline wreck trip", third.items.get(0).getContent());
		assertEquals("0", third.items.get(0).getType());
		// The reef trip must appear exactly once: once the server lists it, no kept copy may be
		// shown beside it.
		assertEquals(1, third.items.stream().filter(a -> "Offline reef trip".equals(a.getContent())).count());
		// and so does the other, sent again from its row there
		ListView thirds = (ListView) third.listView.getRefreshableView();
		// The wreck trip is now the first data row, so the header offset alone points at it.
		StandIns.tap(StandIns.row(thirds, thirds.getHeaderViewsCount()).findViewById(R.id.linearlayout_return));
		Divers.await("the other sent again", () -> Seeds.all(api, "together").stream().anyMatch(r -> "Offline wreck trip".equals(r.get("c_content"))));
		Divers.awaitRequests();
		// After the second send succeeds, the same row's type changes from "0" to "2".
		assertEquals("2", third.items.get(0).getType());
	}

	@Test
	public void appointmentThatFailsFromTheListIsKeptOnTopAndCanBeDeletedThere() throws Exception {
		Divers.signIn("ListOffline");
		AppointmentDiverActivity list = Robolectric.buildActivity(AppointmentDiverActivity.class, new Intent()).setup().get();
		StandIns.awaitQuiet();
		sendOffline(list, (ImageMoveView) list.findViewById(R.id.btn_create), "Offline muck dive");
		ListView rows = (ListView) ((PullToRefreshListView) list.findViewById(R.id.refreshable_listview)).getRefreshableView();
		// The failed appointment sits just after the header views, with type "0".
		ActivityBean failed = (ActivityBean) rows.getAdapter().getItem(rows.getHeaderViewsCount());
		assertEquals("Offline muck dive", failed.getContent());
		assertEquals("0", failed.getType());

		// the list opened again keeps it on top; deleted in its details, it is kept no more
		AppointmentDiverActivity again = Robolectric.buildActivity(AppointmentDiverActivity.class, new Intent()).setup().get();
		ListView kept = (ListView) ((PullToRefreshListView) again.findViewById(R.id.refreshable_listview)).getRefreshableView();
		// Before loading, the adapter may be null or hold only headers, so the wait checks both
		// before it reads the first data row.
		Divers.await("the kept appointment", () -> kept.getAdapter() != null && kept.getAdapter().getCount() > kept.getHeaderViewsCount()
				&& "Offline muck dive".equals(((ActivityBean) kept.getAdapter().getItem(kept.getHeaderViewsCount())).getContent()));
		Divers.awaitRequests();
		// The count before deleting, so the check after it can show that exactly one row is
		// removed.
		int listed = kept.getAdapter().getCount();
		// The row view is built from the adapter and clicked directly, which starts the details
		// screen for a result.
		kept.getAdapter().getView(kept.getHeaderViewsCount(), null, new FrameLayout(again)).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(again).getNextStartedActivityForResult();
		// The details are built from the parcelled request intent, the delete choice is made
		// through AppointmentDetailsTest.choose, and the screen must finish at once.
		AppointmentDiverDetailsActivity details = Robolectric.buildActivity(AppointmentDiverDetailsActivity.class, StandIns.parcel(asked.intent)).setup().get();
		AppointmentDetailsTest.choose(details, R.string.de_appointment);
		assertTrue(details.isFinishing());
		shadowOf(again).receiveResult(asked.intent, shadowOf(details).getResultCode(), StandIns.parcel(shadowOf(details).getResultIntent()));
		assertEquals(listed - 1, kept.getAdapter().getCount());
		AppointmentDiverActivity third = Robolectric.buildActivity(AppointmentDiverActivity.class, new Intent()).setup().get();
		ListView left = (ListView) ((PullToRefreshListView) third.findViewById(R.id.refreshable_listview)).getRefreshableView();
		Divers.await("the list", () -> left.getAdapter() != null);
		Divers.awaitRequests();
		// Every data row between the header and footer views is checked, so the deleted
		// appointment shows nowhere in a freshly opened list.
		for (int i = left.getHeaderViewsCount(); i < left.getAdapter().getCount() - left.getFooterViewsCount(); i++) {
			assertTrue(!"Offline muck dive".equals(((ActivityBean) left.getAdapter().getItem(i)).getContent()));
		}
	}

	@Test
	public void missingDepartureOrPastDateIsRefusedWithItsMessage() throws Exception {
		Divers.signIn("Hasty");
		SendAppointmentActivity screen = open();
		// With nothing filled, the departure check refuses the form first.
		screen.findViewById(R.id.view_right).performClick();
		assertEquals(screen.getString(R.string.appointment_departdate_null), ShadowToast.getTextOfLatestToast());

		pickCity(screen, R.id.appointmentdate, "Guangdong", "Guangzhou", "Tianhe");
		pickCity(screen, R.id.appointmentplace, "Hainan", "Sanya", "Jiyang");
		((EditText) screen.findViewById(R.id.appointmenttime)).setText("2001-06-01");
		// With both cities picked, the past date is refused by the date check, before the days are
		// looked at.
		screen.findViewById(R.id.view_right).performClick();
		assertEquals(screen.getString(R.string.departure_time_illegal), ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.appointmenttime)).setText("2099-06-01");
		screen.findViewById(R.id.view_right).performClick();
		// With a future date and no days, the days check speaks, and after all three refusals the
		// form is still open.
		assertEquals("Enter the number of days", ShadowToast.getTextOfLatestToast());
		assertTrue(!screen.isFinishing());
	}

	@Test
	public void todayIsTakenAsTheDate() throws Exception {
		Divers.signIn("Today");
		SendAppointmentActivity screen = open();
		pickCity(screen, R.id.appointmentdate, "Guangdong", "Guangzhou", "Tianhe");
		pickCity(screen, R.id.appointmentplace, "Hainan", "Sanya", "Jiyang");
		// The date is formatted like the fixed dates elsewhere, with the US locale so the digits
		// do not depend on the default locale.
		String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
		((EditText) screen.findViewById(R.id.appointmenttime)).setText(today);
		StandIns.tap(screen.findViewById(R.id.view_right));
		// not refused as past: the next check, the days, speaks
		assertEquals("Enter the number of days", ShadowToast.getTextOfLatestToast());
	}
}
