/*
 * Searches appointments by a word in their text. The post helper adds appointments for the
 * signed-in user directly through the service, and each test then types a word and presses the
 * title's right button. The first test checks that an empty query is refused and that a word
 * returns only the matching appointment. The second checks that every search gets its own paging,
 * so pulling up after a new word loads that word's second page.
 */
package com.cybedor.diver.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.AppointmentSearchActivity;
import com.cybedor.diver.api.TogetherService;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.widget.PullToRefreshViewTest;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Searching appointments by a word of their text. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentSearchTest {

	/**
	 * This helper needs a signed-in user, because the bean's user number comes from the current
	 * user info. The day count and the far-future start time stay the same for every post.
	 */
	static void post(String from, String to, String content) {
		ActivityBean bean = new ActivityBean();
		bean.setStartCity(from);
		bean.setDestination(to);
		bean.setContent(content);
		bean.setDays("2");
		bean.setStartTime("2099-01-01");
		bean.setUserNo(TApplication.getUserInfo().getUserNo());
		// If the service refuses the add, the calling test fails here, so later list checks never
		// run against data that was never stored.
		assertEquals("10000", new TogetherService().addTogether(bean).getStatus());
	}

	@Test
	public void wordFindsOnlyTheAppointmentsThatHoldIt() throws Exception {
		Divers.signIn("Seeker");
		post("Sanya", "Bali", "Manta season at Nusa Penida");
		post("Sanya", "Cebu", "Sardine run");
		AppointmentSearchActivity screen = Robolectric.buildActivity(AppointmentSearchActivity.class, new Intent()).setup().get();
		final android.widget.ListView list = (android.widget.ListView) ((com.cybedor.diver.widget.pullview.PullToRefreshListView)
				screen.findViewById(R.id.search_listview)).getRefreshableView();

		screen.findViewById(R.id.view_right).performClick();
		// With the input still empty, pressing search only shows this toast and starts no request.
		assertEquals(screen.getString(2131100322), ShadowToast.getTextOfLatestToast());

		((EditText) screen.findViewById(R.id.search_input)).setText("Manta");
		screen.findViewById(R.id.view_right).performClick();
		Divers.await("the search results", () -> list.getAdapter().getCount() > 0);
		// Of the two posts, only the first contains the word, so the wait for any row is followed
		// by a check that exactly one came back.
		assertEquals(1, list.getAdapter().getCount());
		ActivityBean found = (ActivityBean) list.getAdapter().getItem(0);
		assertTrue(found.getContent().contains("Manta"));
		// The destination set in the post helper is read back through this getter.
		assertEquals("Bali", found.getEndLocal());
	}

	@Test
	public void newSearchLoadsMoreFromItsOwnSecondPage() throws Exception {
		Divers.signIn("PageSeeker");
		// This posts eleven appointments for each word, twenty-two in all. Each search then shows
		// a first page of ten rows, and pulling up adds the eleventh.
		for (int i = 0; i < 11; i++) {
			post("Sanya", "Bali", "Reef trip " + i);
			post("Sanya", "Cebu", "Wreck trip " + i);
		}
		// The screen is made visible so the list is laid out and can be scrolled and dragged.
		AppointmentSearchActivity screen = Robolectric.buildActivity(AppointmentSearchActivity.class, new Intent()).setup().visible().get();
		PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.search_listview);
		ListView list = (ListView) pull.getRefreshableView();
		for (String word : new String[] {"Reef", "Wreck"}) {
			((EditText) screen.findViewById(R.id.search_input)).setText(word);
			screen.findViewById(R.id.view_right).performClick();
			StandIns.awaitQuiet();
			assertEquals(10, list.getAdapter().getCount());
			// pulled up at the bottom, the list loads the search's second page
			list.setSelection(9);
			StandIns.awaitQuiet();
			PullToRefreshViewTest.drag(pull, -400);
			StandIns.awaitQuiet();
			assertEquals(11, list.getAdapter().getCount());
			// The eleventh row has to start with the current word. Because the second word is
			// searched after the first, a page count or query left over from the earlier search
			// would show up here as the wrong count or a row from the wrong word.
			assertTrue(((ActivityBean) list.getAdapter().getItem(10)).getContent().startsWith(word));
		}
	}
}
