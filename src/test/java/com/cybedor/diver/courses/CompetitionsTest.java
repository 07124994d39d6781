/*
 * Checks DiverCompetitionActivity with two competitions whose types are unique to this run. Both
 * appear in the grid, and picking one type in the title bar's dialog leaves only that kind. The
 * list tab then shows the same count in the switcher's second child, and the action image starts
 * MissScubaActivity. holds() scans an adapter's CompetitionInfo items by name.
 */
package com.cybedor.diver.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ViewSwitcher;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.DiverCompetitionActivity;
import com.cybedor.diver.activity.MissScubaActivity;
import com.cybedor.diver.bean.CompetitionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.Seeds;

/** The competitions: listed from the server, narrowed to the kind picked, shown as a list on its tab, the news opening the contest. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionsTest {

	/**
	 * Linear scan over the adapter; every item must be a CompetitionInfo or the cast throws.
	 */
	static boolean holds(ListAdapter adapter, String name) {
		for (int i = 0; i < adapter.getCount(); i++) {
			if (name.equals(((CompetitionInfo) adapter.getItem(i)).getName())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void theCompetitionsAreListedAndNarrowedToAKind() throws Exception {
		Divers.signIn("Judge");
		// The tag makes each type string its own entry in the kinds dialog.
		String tag = String.valueOf(System.nanoTime());
		Seeds.add(StandIns.api(), "competition", "id", "f" + tag, "name", "Free " + tag, "type", "Freediving" + tag, "date", "2026-05-01");
		Seeds.add(StandIns.api(), "competition", "id", "s" + tag, "name", "Scuba " + tag, "type", "Scuba" + tag, "date", "2026-06-01");

		DiverCompetitionActivity screen = Robolectric.buildActivity(DiverCompetitionActivity.class).setup().get();
		GridView grid = (GridView) screen.findViewById(R.id.competition_grid);
		Divers.await("the competitions", () -> holds(grid.getAdapter(), "Scuba " + tag));
		assertTrue(holds(grid.getAdapter(), "Free " + tag));

		screen.findViewById(R.id.titleView).findViewById(R.id.view_right).performClick();
		AlertDialog kinds = ShadowAlertDialog.getLatestAlertDialog();
		ListView offered = kinds.getListView();
		// Stays -1 if the type is not offered, and the click on item -1 then fails the test. If
		// the type is offered more than once, the last match wins.
		int scuba = -1;
		for (int i = 0; i < offered.getAdapter().getCount(); i++) {
			scuba = ("Scuba" + tag).equals(offered.getAdapter().getItem(i)) ? i : scuba;
		}
		shadowOf(kinds).clickOnItem(scuba);
		// Checked straight after the click with no await, so the grid must already be narrowed
		// when the dialog item is clicked.
		assertTrue(holds(grid.getAdapter(), "Scuba " + tag));
		assertTrue(!holds(grid.getAdapter(), "Free " + tag));

		((RadioGroup) screen.findViewById(R.id.competition_tab_group)).check(R.id.competition_tab_list);
		ViewSwitcher switcher = (ViewSwitcher) screen.findViewById(R.id.competition_switcher);
		assertEquals(1, switcher.getDisplayedChild());
		// Both views share the narrowed count, so the list tab shows the same single kind.
		assertEquals(grid.getAdapter().getCount(), ((ListView) switcher.getChildAt(1)).getAdapter().getCount());

		screen.findViewById(R.id.competition_img_action).performClick();
		assertEquals(MissScubaActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
