package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cybedor.diver.StandIns;
import com.cybedor.diver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Searching the records, as the record tabs' search icon opens it (tab 0: dive records). */
@RunWith(RobolectricTestRunner.class)
public class SelectSearchRecordActivityTest {

	@Test
	public void keywordSearchListsTheRecordsAndAnEmptyKeywordIsRefused() throws Exception {
		StandIns.signInDiver("Search");
		AreaDSupport.addRecord("Shark Point");
		SelectSearchRecordActivity search = Robolectric.buildActivity(SelectSearchRecordActivity.class).setup().get();

		search.findViewById(R.id.view_right).performClick();
		assertEquals(search.getString(R.string.keyword_not_null), ShadowToast.getTextOfLatestToast());
		assertTrue(search.searchRecords.isEmpty());

		search.keywordEdit.setText("Shark");
		search.findViewById(R.id.view_right).performClick();
		AreaDSupport.await("the search results", () -> search.searchRecords.size() == 1);
		assertEquals("Shark Point", search.searchRecords.get(0).getLocation());
	}
}
