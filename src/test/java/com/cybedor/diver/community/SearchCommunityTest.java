/*
 * Seeds communities on the API server, opens the search screen, and drives it by typing into the
 * input and clicking the title bar's right-hand view. The first test checks the refusal of empty
 * input, a single match, and a search with no match. The second test fills more than one page of
 * results, makes the next-page request fail by pointing the API address at a closed port, and then
 * checks that a later pull still loads the missing page.
 */
package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.SearchCommunityActivity;
import com.cybedor.diver.bean.CommunityBean;
import com.cybedor.diver.widget.PullToRefreshViewTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Seeds;

/** Searching communities: only those with the words are listed; nothing found shows the empty view; empty input gets its message. */
@RunWith(RobolectricTestRunner.class)
public class SearchCommunityTest {

	@Test
	public void searchListsTheMatchingCommunitiesOnly() throws Exception {
		Members.signIn("Seeker");
		// Seeds.add takes a table name followed by alternating column names and values.
		Seeds.add(Members.api(), "community", "name", "Wreck divers", "description", "Weekend wreck trips");
		Seeds.add(Members.api(), "community", "name", "Freedivers", "description", "Breath-hold training");
		SearchCommunityActivity screen = Robolectric.buildActivity(SearchCommunityActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.community_list_view);
		EditText input = (EditText) screen.findViewById(R.id.search_input);

		// With the input still empty, the search is refused with the content_not_be_empty toast.
		screen.findViewById(R.id.view_right).performClick();
		assertEquals(screen.getString(R.string.content_not_be_empty), ShadowToast.getTextOfLatestToast());

		input.setText("Wreck");
		screen.findViewById(R.id.view_right).performClick();
		Members.await("the communities", () -> list.getAdapter().getCount() > 0);
		// "Wreck" appears only in the first community's name and description, so exactly one row
		// is expected.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Wreck divers", ((CommunityBean) list.getAdapter().getItem(0)).getName());
		assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());

		input.setText("Sharks");
		screen.findViewById(R.id.view_right).performClick();
		// "Sharks" matches neither community, so once the adapter is empty the empty view must be
		// visible and the list gone.
		Members.await("the empty view", () -> list.getAdapter().getCount() == 0);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void aFailedNextPageIsAskedForAgain() throws Exception {
		Members.signIn("Scroller");
		// The nanosecond suffix keeps these names apart from communities that other tests seeded.
		String words = "Kelp" + System.nanoTime();
		// Eleven matches are seeded against a first page of ten, so one row is left for the second
		// page.
		for (int i = 0; i < 11; i++) {
			Seeds.add(Members.api(), "community", "name", words + " " + i, "description", "Forest dives");
		}
		SearchCommunityActivity screen = Robolectric.buildActivity(SearchCommunityActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.community_list_view);
		((EditText) screen.findViewById(R.id.search_input)).setText(words);
		StandIns.tap(screen.findViewById(R.id.view_right));
		Members.await("the first page", () -> list.getAdapter().getCount() == 10);
		// Selecting row 9, the last of the first page, puts the list at its bottom, where the
		// pull-up drag asks for the next page.
		list.setSelection(9);
		StandIns.awaitQuiet();

		// Port 1 on localhost has nothing listening, so a request for the next page fails while
		// this property is set.
		System.setProperty("diver.api.url", "http://127.0.0.1:1/router/rest"); // nothing answers there
		try {
			// A negative distance drags the list upward, past its end.
			PullToRefreshViewTest.drag(list, -400);
			StandIns.awaitQuiet();
		} finally {
			// This call runs in finally so that it happens even if the drag throws. The later drag
			// succeeds only if requests reach the server again after this point.
			Members.api();
		}
		PullToRefreshViewTest.drag(list, -400);
		// The count reaches 11 only if the page that failed is requested again and not skipped.
		Members.await("the second page", () -> list.getAdapter().getCount() == 11);
	}
}
