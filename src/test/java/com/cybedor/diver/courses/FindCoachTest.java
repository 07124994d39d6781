/*
 * Drives the coach finder under Robolectric against the test API server. Coaches are seeded, the
 * list is counted without its header and footer rows, and search fills the popup filter's search
 * field and confirms it. One test narrows the list to the tagged coaches and opens a coach's page.
 * The other searches for nobody and expects the empty hint.
 */
package com.cybedor.diver.courses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.FindCoachActivity;
import com.cybedor.diver.activity.CoachHomePageActivity;
import com.cybedor.diver.bean.Coach;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;
import server.Seeds;

/** Finding a coach: the list, the filter's search, and a coach's page. */
@RunWith(RobolectricTestRunner.class)
public class FindCoachTest {

	/**
	 * The adapter's count includes the pull list's header and footer views, so they are subtracted
	 * to count only coaches.
	 */
	static int coaches(ListView rows) {
		return rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
	}

	/** Types the text into the filter's search and confirms it. */
	static void search(FindCoachActivity screen, String text) {
		screen.findViewById(R.id.view_right).performClick();
		// The filter opens as a popup window, found as the application's latest one.
		View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) filter.findViewById(R.id.search_edit)).setText(text);
		filter.findViewById(R.id.confirm).performClick();
	}

	@Test
	public void theFiltersSearchNarrowsTheCoachesAndACoachOpensTheirPage() throws Exception {
		Divers.signIn("Student");
		ApiServer api = StandIns.api();
		// A unique tag in two nicknames lets the search match exactly these two, whatever other
		// tests seeded.
		String tag = "reef" + System.nanoTime();
		// Coaches are certified by the operator: put into the stand-in.
		Seeds.add(api, "coach", "userId", "901", "nickname", "Mia " + tag, "coachTitle", "Instructor", "price", "300");
		Seeds.add(api, "coach", "userId", "902", "nickname", "Leo " + tag, "coachTitle", "Divemaster", "price", "200");
		Seeds.add(api, "coach", "userId", "903", "nickname", "Someone else", "coachTitle", "Instructor");

		FindCoachActivity screen = Robolectric.buildActivity(FindCoachActivity.class, new Intent()).setup().get();
		ListView rows = (ListView) ((PullToRefreshListView) screen.findViewById(R.id.coach_pull_refresh)).getRefreshableView();
		// At least 3, because the shared server may also hold coaches from other tests.
		Divers.await("the coaches", () -> coaches(rows) >= 3);

		search(screen, tag);
		Divers.await("the coaches found", () -> coaches(rows) == 2);
		// List positions count the headers, so the first coach sits at the header count.
		Coach first = (Coach) rows.getItemAtPosition(rows.getHeaderViewsCount());
		assertEquals(true, first.getNickname().endsWith(tag));

		rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(CoachHomePageActivity.class.getName(), opened.getComponent().getClassName());
		// The coach's page receives that coach's userId as the userId extra.
		assertEquals(first.getUserId(), opened.getStringExtra("userId"));
	}

	@Test
	public void aSearchThatFindsNoCoachShowsTheEmptyHint() throws Exception {
		Divers.signIn("Seeker");
		Seeds.add(StandIns.api(), "coach", "userId", "904", "nickname", "Ana");
		FindCoachActivity screen = Robolectric.buildActivity(FindCoachActivity.class, new Intent()).setup().get();
		ListView rows = (ListView) ((PullToRefreshListView) screen.findViewById(R.id.coach_pull_refresh)).getRefreshableView();
		View hint = screen.findViewById(R.id.empty_tv);
		Divers.await("the first page", () -> coaches(rows) > 0);
		// The hint stays hidden while coaches are listed and shows once a search returns none.
		assertEquals(View.GONE, hint.getVisibility());
		search(screen, "nobody" + System.nanoTime());
		Divers.await("the empty hint", () -> hint.getVisibility() == View.VISIBLE);
		assertEquals(0, coaches(rows));
	}
}
