/*
 * Drives the diver's records screen as the home tab reaches it, with a user signed in before each
 * open(). open() taps the home entry, checks the started intent and builds the records activity
 * from that same intent. Tests add records on the server through AreaDSupport and wait for the
 * list to load. They then follow the intents that rows and the plus button start, and hand each
 * finished screen's result back with receiveResult. Row text and icons are read from freshly built
 * adapter views.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.StandIns;
import com.cybedor.diver.R;
import com.cybedor.diver.api.RecordApi;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.view.ImageMoveView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.Seeds;

/** The diver's own records screen from the home tab: its header depends on the user type, a record opens its details. */
@RunWith(RobolectricTestRunner.class)
public class DiverRecordActivityTest {

	/** The records as the home tab's Records entry opens them. */
	private DiverRecordActivity open() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Drops intents MainActivity started during setup, so the next started activity is the one
		// the tap opens.
		shadowOf(main).clearNextStartedActivities();
		StandIns.tap(main.findViewById(R.id.layout17));
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(DiverRecordActivity.class.getName(), opened.getComponent().getClassName());
		// Builds the screen from the captured intent, so any extras the home tab put on it reach
		// the records activity.
		return Robolectric.buildActivity(DiverRecordActivity.class, opened).setup().get();
	}

	@Test
	public void certifiedDiverSeesTheRecordsAndCount() throws Exception {
		StandIns.signInDiver("Logbook");
		AreaDSupport.addRecord("Cathedral");
		DiverRecordActivity records = open();
		// Records load asynchronously, so this polls until the one added record arrives.
		AreaDSupport.await("the records", () -> records.records.size() == 1);
		assertEquals("Cathedral", records.records.get(0).getLocation());
		// A certified diver sees the dive count.
		assertEquals(View.VISIBLE, records.findViewById(R.id.dive_count_text_view).getVisibility());
		// a solo dive names its diver alone
		assertEquals("Logbook", text(records.recordList.getRefreshableView(), 0, R.id.textDetail));

		// A tapped record opens its details.
		ListView list = records.recordList.getRefreshableView();
		// getView(0, null, list) builds the row itself, so the click does not depend on laid-out
		// children.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent open = shadowOf(records).getNextStartedActivity();
		assertEquals(RecordDetailsActivityNew.class.getName(), open.getComponent().getClassName());
		// Built from the intent the row click started, so the details screen gets the tapped
		// record.
		RecordDetailsActivityNew details = Robolectric.buildActivity(RecordDetailsActivityNew.class, open).setup().get();
		assertEquals("Cathedral", ((TextView) details.findViewById(R.id.tv_comment)).getText().toString());

		// The plus opens the record form; the saved record is listed first and counted.
		String before = ((TextView) records.findViewById(R.id.dive_count_text_view)).getText().toString();
		// The plus is the moving button inside ImageMoveView, not the wrapper view, so
		// getButtonMove is what gets pressed.
		View plus = ((ImageMoveView) records.findViewById(R.id.camera_button)).getButtonMove();
		StandIns.press(plus);
		// Started for result, so the form's answer can be delivered back below.
		ShadowActivity.IntentForResult asked = shadowOf(records).getNextStartedActivityForResult();
		assertEquals(RecordGraphDetailsActivity.class.getName(), asked.intent.getComponent().getClassName());
		RecordGraphDetailsActivity form = Robolectric.buildActivity(RecordGraphDetailsActivity.class, asked.intent).setup().get();
		// A country is picked the way the form's own test picks it before the note is typed and
		// saved.
		RecordGraphDetailsActivityTest.pickCountry(form);
		form.noteEdit.setText("Shark Point");
		StandIns.tap(form.findViewById(R.id.view_right));
		// Saving is asynchronous; the form has answered only once a result intent is set.
		AreaDSupport.await("the saved record", () -> shadowOf(form).getResultIntent() != null);
		// Delivers the form's result as Android would on return; the list and count update from
		// it.
		shadowOf(records).receiveResult(asked.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		assertEquals("Shark Point", records.records.get(0).getLocation());
		assertEquals(2, records.records.size());
		// The count is compared as text, so a count of "1" before the save must read "2" after it.
		assertEquals((Integer.parseInt(before) + 1) + "", ((TextView) records.findViewById(R.id.dive_count_text_view)).getText().toString());
	}

	/** Red Corner's details, from another process, as the records' first row opens them. */
	private static RecordDetailsActivityNew details(DiverRecordActivity records, ShadowActivity.IntentForResult[] asked) {
		// Opens the first row's details for result.
		StandIns.tapRow(records.recordList.getRefreshableView(), 0);
		asked[0] = shadowOf(records).getNextStartedActivityForResult();
		// The caller receives the started request through the one-element array, so it can later
		// pass the details' result back to the list.
		return Robolectric.buildActivity(RecordDetailsActivityNew.class, StandIns.parcel(asked[0].intent)).setup().get();
	}

	@Test
	public void recordConfirmedFromItsDetailsShowsConfirmed() throws Exception {
		// The buddy is signed up first, so both records can name him by user number while the
		// logger is signed in.
		UserInfo buddy = AreaDSupport.signUp("ListBuddy");
		StandIns.signInDiver("ListLogger");
		// the server's region of the records (AreaDSupport logs them in region 7)
		Seeds.add(StandIns.api(), "region", "region_id", "7", "region_name_zh", "Maldives", "region_name_en", "Maldives", "region_level", "1");
		AreaDSupport.addRecord("Blue Corner", buddy.getUserNo());
		AreaDSupport.addRecord("Red Corner", buddy.getUserNo());
		// the buddy, signed in through the app, is asked to certify and confirms nothing
		AreaDSupport.signIn(buddy.getUsername());
		ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
		DiverRecordActivity first = open();
		AreaDSupport.await("the records", () -> first.records.size() == 2);
		RecordDetailsActivityNew unsent = details(first, asked);
		StandIns.tap(unsent.findViewById(R.id.btn_record_details));
		StandIns.awaitQuiet();
		// With nothing confirmed, both records still wait for the buddy.
		assertEquals(2, ((ListBean) RecordApi.searchWaitConfirmRecord(buddy.getUserId(), "1", "10").getObject()).getCount());
		// the dialog's certification sent and signed in again, with the seal the seal shop leaves (SealCreateTask)
		AreaDSupport.certify(unsent);
		AreaDSupport.signIn(buddy.getUsername());
		// The seal id is set on the in-memory user and saved through LocalDataDao, so the reopened
		// screens read it.
		TApplication.getUserInfo().setSealId("43");
		new LocalDataDao().saveUser(TApplication.getUserInfo());
		DiverRecordActivity records = open();
		AreaDSupport.await("the records", () -> records.records.size() == 2);
		ListView list = records.recordList.getRefreshableView();
		// Before confirmation, the first row shows the finish bar.
		assertEquals(R.drawable.common_finish_bar, icon(list, 0));
		// each row names the logger, then the buddy, once each
		assertEquals("ListLogger、ListBuddy", text(list, 0, R.id.textDetail));
		assertEquals("ListLogger、ListBuddy", text(list, 1, R.id.textDetail));

		// Red Corner's details confirm it with the buddy's seal
		RecordDetailsActivityNew details = details(records, asked);
		// the logger's second dive, in the region it was logged in
		assertEquals("Dive 2", title(details));
		// The region name comes from the region row added above.
		assertEquals("Maldives", ((TextView) details.findViewById(R.id.tv_region_type)).getText().toString());
		StandIns.tap(details.findViewById(R.id.btn_record_details));
		// Confirmation is treated as done once the action buttons are hidden.
		AreaDSupport.await("the confirmation", () -> details.layoutActions.getVisibility() == View.GONE);
		// One record fewer waits for the buddy: 2 becomes 1.
		assertEquals(1, ((ListBean) RecordApi.searchWaitConfirmRecord(buddy.getUserId(), "1", "10").getObject()).getCount());
		shadowOf(records).receiveResult(asked[0].intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
		// After the details' result, the first row switches to the notify bar and the second keeps
		// the finish bar.
		assertEquals(R.drawable.common_notify_bar, icon(list, 0));
		assertEquals(R.drawable.common_finish_bar, icon(list, 1));

		// Blue Corner, logged first, is the logger's first dive
		StandIns.tapRow(list, 1);
		Intent blue = shadowOf(records).getNextStartedActivityForResult().intent;
		// The second row is Blue Corner, titled as the first dive.
		assertEquals("Dive 1", title(Robolectric.buildActivity(RecordDetailsActivityNew.class, StandIns.parcel(blue)).setup().get()));
	}

	private static String title(RecordDetailsActivityNew details) {
		// Reads the second title text inside the title bar.
		return ((TextView) details.findViewById(R.id.layout_title).findViewById(R.id.txt_title2)).getText().toString();
	}

	private static String text(ListView list, int row, int id) {
		// Builds the row with a null convertView and reads one text view by id.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	private static int icon(ListView list, int row) {
		View shown = list.getAdapter().getView(row, null, list);
		// getCreatedFromResId gives the drawable's resource id, so it can be compared with
		// R.drawable constants.
		return shadowOf(((ImageView) shown.findViewById(R.id.icon2)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void headerNamesTheUserTypeWhenNotCertified() throws Exception {
		// The extra arguments sign in a diver whose header must name the not-certified type.
		StandIns.signInDiver("Pending", "1", "");
		DiverRecordActivity pending = open();
		String pattern = pending.getString(R.string.prompt_my_points_pattern);
		// The pattern is filled with the type string in parentheses.
		assertEquals(String.format(pattern, "(" + pending.getString(R.string.prompt_not_diver_certified) + ")"),
				((TextView) pending.findViewById(R.id.points_text_view)).getText().toString());
		// INVISIBLE hides the count but keeps its space.
		assertEquals(View.INVISIBLE, pending.findViewById(R.id.dive_count_text_view).getVisibility());

		// Signing in again replaces the first user before a fresh screen is opened.
		StandIns.signInDiver("Visitor", "0", "");
		DiverRecordActivity visitor = open();
		assertEquals(String.format(pattern, "(" + visitor.getString(R.string.prompt_not_diver) + ")"),
				((TextView) visitor.findViewById(R.id.points_text_view)).getText().toString());
	}
}
