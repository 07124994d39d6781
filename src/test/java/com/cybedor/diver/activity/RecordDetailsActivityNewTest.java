/*
 * Runs the buddy-confirmation flow through ConfirmRecordActivity, RecordDetailsActivityNew,
 * SelectBuddyActivity and the buddies list, with records logged by one diver and viewed as
 * another. Each StandIns.signInDiver call makes that diver the signed-in one, so a record's logger
 * is whoever signed in last before addRecord; AreaDSupport.use switches back to an earlier diver.
 * page finds a tab's page among the pager's child views. Assertions read both the screens' fields
 * and the server's counts of waiting records.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.R;
import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.api.RecordApi;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.view.ImageMoveView;
import com.cybedor.diver.view.fragment.RecordListPage;
import com.cybedor.diver.view.fragment.RecordSearchPage;
import com.cybedor.diver.widget.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Confirming a record another diver logged naming this diver as a buddy: the confirm screen's
 * waiting page, the record's details and their confirm button; the diver's own records on the other tab;
 * a buddy added on a record's details then confirms it and shows among the diver's buddies.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordDetailsActivityNewTest {

	private static RecordSearchPage waitingPage(ConfirmRecordActivity confirm) {
		return page(confirm, RecordSearchPage.class);
	}

	/**
	 * Returns the first pager child of the given class; an absent page fails the test with that
	 * class's simple name.
	 */
	private static <T> T page(ConfirmRecordActivity confirm, Class<T> type) {
		for (int i = 0; i < confirm.pager.getChildCount(); i++) {
			if (type.isInstance(confirm.pager.getChildAt(i))) {
				return type.cast(confirm.pager.getChildAt(i));
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	@Test
	public void buddyConfirmsALoggedRecordFromTheWaitingPage() throws Exception {
		// The buddy signs in first so the record below can name this diver's number; the
		// initiator, signed in next, becomes the record's logger.
		UserInfo buddy = StandIns.signInDiver("Buddy", "3", "41");
		StandIns.signInDiver("Initiator");
		String id = AreaDSupport.addRecord("Blue Corner", buddy.getUserNo());
		// Back as the buddy, who is also saved to the local database before the confirm screen
		// opens.
		AreaDSupport.use(buddy);
		new LocalDataDao().saveUser(buddy);

		ConfirmRecordActivity confirm = Robolectric.buildActivity(ConfirmRecordActivity.class).setup().get();
		RecordSearchPage waiting = waitingPage(confirm);
		AreaDSupport.await("the waiting record", () -> waiting.items.size() == 1);
		ListView list = (ListView) waiting.listView.getRefreshableView();
		// The listener is called directly with a null row view, standing for a tap on the first
		// row; the screen must start the details screen for a result.
		list.getOnItemClickListener().onItemClick(list, null, 0, 0);
		ShadowActivity shadow = shadowOf(confirm);
		ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
		assertEquals(RecordDetailsActivityNew.class.getName(), asked.intent.getComponent().getClassName());

		RecordDetailsActivityNew details = Robolectric.buildActivity(RecordDetailsActivityNew.class, asked.intent).setup().get();
		// For a waiting record the action row shows and its button reads Confirm; after the click
		// the row hides.
		assertEquals(View.VISIBLE, details.layoutActions.getVisibility());
		assertEquals(details.getString(R.string.confirm), ((Button) details.findViewById(R.id.btn_record_details)).getText().toString());
		details.findViewById(R.id.btn_record_details).performClick();
		AreaDSupport.await("the confirmation", () -> details.layoutActions.getVisibility() == View.GONE);
		DiveRecordBean3 stored = (DiveRecordBean3) new DivingRecordApi().searchDivingRecordById(id).getObject();
		// The server's copy of the record now carries status 3, and the buddy has no records left
		// waiting.
		assertEquals("3", stored.getStatus());
		assertEquals(0, ((ListBean) RecordApi.searchWaitConfirmRecord(buddy.getUserId(), "1", "10").getObject()).getCount());

		// The details screen's result is handed back as the confirm screen receives it, and that
		// empties the waiting page.
		shadow.receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(details).getResultIntent());
		assertEquals(0, waiting.items.size());
	}

	@Test
	public void recordsTabListsOnlyTheDiversOwnRecords() throws Exception {
		StandIns.signInDiver("OtherLogger");
		AreaDSupport.addRecord("Someone's Reef");
		StandIns.signInDiver("OwnLogger");
		AreaDSupport.addRecord("My Reef");

		ConfirmRecordActivity confirm = Robolectric.buildActivity(ConfirmRecordActivity.class).setup().get();
		confirm.findViewById(R.id.tab_right).performClick();
		RecordListPage records = page(confirm, RecordListPage.class);
		AreaDSupport.await("the diver's records", () -> !records.items.isEmpty());
		// Waits for loading to settle after the first item, so a later batch would have arrived
		// before the count of one is checked.
		StandIns.awaitQuiet();
		assertEquals(1, records.items.size());
		assertEquals("My Reef", records.items.get(0).getLocation());
	}

	@Test
	public void allWaitingRecordsAreConfirmedAtOnce() throws Exception {
		UserInfo buddy = StandIns.signInDiver("AllBuddy", "3", "42");
		StandIns.signInDiver("AllInitiator");
		AreaDSupport.addRecord("North Wall", buddy.getUserNo());
		AreaDSupport.addRecord("South Wall", buddy.getUserNo());
		AreaDSupport.use(buddy);

		ConfirmRecordActivity confirm = Robolectric.buildActivity(ConfirmRecordActivity.class).setup().get();
		RecordSearchPage waiting = waitingPage(confirm);
		AreaDSupport.await("the waiting records", () -> waiting.items.size() == 2);
		// One tap confirms every waiting record once the dialog's first button is pressed; the
		// page's cleared flag marks the end.
		waiting.addButton.performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.custom_dialog_btn_1).performClick();
		AreaDSupport.await("the confirmation", () -> waiting.cleared);
		assertEquals(0, waiting.items.size());
		assertEquals(0, ((ListBean) RecordApi.searchWaitConfirmRecord(buddy.getUserId(), "1", "10").getObject()).getCount());
	}

	@Test
	public void aBuddyAddedOnARecordConfirmsItAndShowsAmongTheDiversBuddies() throws Exception {
		StandIns.chat();
		UserInfo pal = StandIns.signInDiver("Pal", "3", "42");
		UserInfo keeper = StandIns.signInDiver("Keeper");
		pal.setPassword("secret1");
		keeper.setPassword("secret1");
		AreaBTestSupport.befriend(keeper, pal);
		String id = AreaDSupport.addRecord("Coral Garden");
		// as the record's history row opens it, by its id
		RecordDetailsActivityNew details = Robolectric.buildActivity(RecordDetailsActivityNew.class,
				new Intent().putExtra("extra_record_id", id)).setup().get();
		// The record is loaded from its id extra, so the test waits until the loaded record
		// carries that id.
		AreaDSupport.await("the record", () -> details.record != null && id.equals(details.record.getId()));
		View pick = ((ImageMoveView) details.findViewById(R.id.move_view)).getButtonMove();
		StandIns.press(pick);
		ShadowActivity.IntentForResult asked = shadowOf(details).getNextStartedActivityForResult();
		assertEquals(SelectBuddyActivity.class.getName(), asked.intent.getComponent().getClassName());
		// the friend picked on the picker's Buddies tab, then Done
		SelectBuddyActivity picker = Robolectric.buildActivity(SelectBuddyActivity.class, asked.intent).setup().get();
		StandIns.tap(picker.actionIcon1);
		StandIns.tap(picker.findViewById(R.id.radio_buddy_tab_second));
		ListView friends = (ListView) picker.thirdTab.findViewById(R.id.cs_list);
		// A one-element array lets the lambda keep the row it finds; the scan keeps the last row
		// holding the pal's number and stays at -1 until the list has it.
		int[] at = {-1};
		AreaDSupport.await("the friend", () -> {
			for (int i = 0; i < friends.getCount(); i++) {
				at[0] = pal.getUserNo().equals(((ContactBean3) friends.getItemAtPosition(i)).getUserNo()) ? i : at[0];
			}
			return at[0] >= 0;
		});
		StandIns.tapRow(friends, at[0]);
		StandIns.tap(picker.findViewById(R.id.view_right));
		Thread.interrupted(); // Done interrupts the thread it runs on (clearSession), here the test's own
		// The picker's own result code and intent go back to the details screen, which names the
		// picked buddy on the record.
		shadowOf(details).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		// Loading settles before the signed-in diver is switched to the pal.
		StandIns.awaitQuiet();

		// the buddy is named on the record, waiting, and confirms it from its details
		AreaDSupport.use(pal);
		new LocalDataDao().saveUser(pal);
		// As the pal, exactly one record now waits for confirmation.
		assertEquals(1, ((ListBean) RecordApi.searchWaitConfirmRecord(pal.getUserId(), "1", "10").getObject()).getCount());
		RecordDetailsActivityNew waiting = Robolectric.buildActivity(RecordDetailsActivityNew.class,
				new Intent().putExtra("extra_record_id", id)).setup().get();
		AreaDSupport.await("the record", () -> waiting.record != null && id.equals(waiting.record.getId()));
		assertEquals(View.VISIBLE, waiting.layoutActions.getVisibility());
		StandIns.tap(waiting.findViewById(R.id.btn_record_details));
		AreaDSupport.await("the confirmation", () -> waiting.layoutActions.getVisibility() == View.GONE);
		assertEquals(0, ((ListBean) RecordApi.searchWaitConfirmRecord(pal.getUserId(), "1", "10").getObject()).getCount());
		AreaDSupport.use(keeper);

		// the buddies list, from the home tab's Buddies entry
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		StandIns.tap(main.findViewById(R.id.img4layout));
		// The home tab's Buddies entry starts DiverPartnerActivity, which is built from that
		// Intent.
		DiverPartnerActivity partners = Robolectric.buildActivity(DiverPartnerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		AreaDSupport.await("the diver's buddies", () -> partners.adapter != null);
		// Once the record is confirmed, the keeper's buddies hold the pal alone, with the pal's
		// number and nickname.
		assertEquals(1, partners.partners.size());
		assertEquals(pal.getUserNo(), partners.partners.get(0).getPartnerNo());
		assertEquals("Pal", partners.partners.get(0).getName());
	}
}
