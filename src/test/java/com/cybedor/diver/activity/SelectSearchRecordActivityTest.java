/*
 * Drives the record search screen and checks what it lists. The first test opens the screen with
 * no extras and searches dive records by keyword. The other two open it from the record tabs' list
 * tab, so it searches footprints. Each test signs in a new diver, creates its own data and taps
 * the title's right view to search. Results arrive after the click returns, so each test waits for
 * the screen's public lists to fill or empty before asserting.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.cybedor.diver.StandIns;
import com.cybedor.diver.R;
import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Searching the records, as the record tabs' search icon opens it (tab 0: dive records, tab 1: footprints). */
@RunWith(RobolectricTestRunner.class)
public class SelectSearchRecordActivityTest {

	@Test
	public void keywordSearchListsTheRecordsAndAnEmptyKeywordIsRefused() throws Exception {
		StandIns.signInDiver("Search");
		AreaDSupport.addRecord("Shark Point");
		SelectSearchRecordActivity search = Robolectric.buildActivity(SelectSearchRecordActivity.class).setup().get();

		// The keyword field is still empty, so this first tap must be refused with the toast and
		// must leave searchRecords empty.
		search.findViewById(R.id.view_right).performClick();
		assertEquals(search.getString(R.string.keyword_not_null), ShadowToast.getTextOfLatestToast());
		assertTrue(search.searchRecords.isEmpty());

		search.keywordEdit.setText("Shark");
		search.findViewById(R.id.view_right).performClick();
		// The search answers after the click returns, so the assertion waits on the list size
		// instead of checking right after the tap.
		AreaDSupport.await("the search results", () -> search.searchRecords.size() == 1);
		assertEquals("Shark Point", search.searchRecords.get(0).getLocation());
	}

	@Test
	public void footprintSearchFromTheListTabListsTheMatchAndOpensIt() throws Exception {
		UserInfo me = StandIns.signInDiver("Trail");
		// The nanoTime suffix makes the remark unique per run, so only this run's footprint can
		// match the keyword later.
		String wreck = "Wreck " + System.nanoTime();
		// A second footprint whose remark does not contain the keyword: the single result then
		// shows the search filters instead of listing everything.
		new DivingRecordApi().addCloud(me.getUserId(), "/upload/reef.jpg", "Reef");
		new DivingRecordApi().addCloud(me.getUserId(), "/upload/wreck.jpg", wreck);

		// The record tabs' search icon, on the list tab, opens the footprint search.
		SelectRecordTabActivity tabs = Robolectric.buildActivity(SelectRecordTabActivity.class).setup().get();
		// The list tab is selected before the search icon is tapped; the intent captured next is
		// passed unchanged to the search screen, so whatever the tabs put in it sets the search
		// mode.
		tabs.findViewById(R.id.tab_right).performClick();
		tabs.findViewById(R.id.right_btn).performClick();
		Intent open = shadowOf(tabs).getNextStartedActivity();
		SelectSearchRecordActivity search = Robolectric.buildActivity(SelectSearchRecordActivity.class, open).setup().get();
		search.keywordEdit.setText(wreck);
		search.findViewById(R.id.view_right).performClick();
		// Waiting first for a non-empty list and then for quiet means the exact count of one is
		// read only after the helper's second wait.
		AreaDSupport.await("the found footprint", () -> !search.records.isEmpty());
		StandIns.awaitQuiet();
		assertEquals(1, search.records.size());
		assertEquals(wreck, search.records.get(0).getRemark());

		ListView list = (ListView) search.listView.getRefreshableView();
		// getView builds a row view for position 0, and performItemClick runs the list's item
		// listener; the intent it starts opens the details screen below.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		HistoryDetailsActivity details = Robolectric.buildActivity(HistoryDetailsActivity.class,
				shadowOf(search).getNextStartedActivity()).setup().get();
		// historyItems stays null until the details screen has loaded the footprint's messages, so
		// a non-null value shows the opened record was looked up.
		AreaDSupport.await("the footprint's messages", () -> details.historyItems != null);
	}

	@Test
	public void aFootprintSearchThatFindsNothingEmptiesTheListShown() throws Exception {
		UserInfo me = StandIns.signInDiver("TrailEnd");
		String wreck = "Wreck " + System.nanoTime();
		new DivingRecordApi().addCloud(me.getUserId(), "/upload/wreck.jpg", wreck);
		SelectRecordTabActivity tabs = Robolectric.buildActivity(SelectRecordTabActivity.class).setup().get();
		StandIns.tap(tabs.findViewById(R.id.tab_right));
		StandIns.tap(tabs.findViewById(R.id.right_btn));
		SelectSearchRecordActivity search = Robolectric.buildActivity(SelectSearchRecordActivity.class,
				shadowOf(tabs).getNextStartedActivity()).setup().get();
		search.keywordEdit.setText(wreck);
		StandIns.tap(search.findViewById(R.id.view_right));
		AreaDSupport.await("the found footprint", () -> !search.records.isEmpty());
		StandIns.awaitQuiet();

		// A keyword with a fresh nanoTime suffix matches nothing, so this second search must clear
		// the list the first search filled.
		search.keywordEdit.setText("Nowhere " + System.nanoTime());
		StandIns.tap(search.findViewById(R.id.view_right));
		AreaDSupport.await("the empty result", () -> search.records.isEmpty());
		StandIns.awaitQuiet();
		assertEquals(search.getString(R.string.no_records), ShadowToast.getTextOfLatestToast());
		ListView list = (ListView) search.listView.getRefreshableView();
		// With no record rows left, only header and footer views remain as children, so the list
		// on screen is empty and not only its backing list.
		assertEquals(list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getChildCount());
	}
}
