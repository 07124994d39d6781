/*
 * Opens MissScubaActivity and finds the player list inside its pager with list(), a depth-first
 * search. One test waits for a seeded player, whose item is the name, two spaces and the
 * nationality. It then checks that the tab group and the pager follow each other, and that tapping
 * the header image turns to page 1. The other test recreates the page, then checks that tapping
 * the player's row starts an activity carrying the player's id.
 */
package com.cybedor.diver.courses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.MissScubaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Seeds;

/** The contest page: its players listed from the server, the tabs and the poster turning the pages. */
@RunWith(RobolectricTestRunner.class)
public class ContestTest {

	/**
	 * Returns the view itself if it is a ListView, else the first ListView found depth-first among
	 * its children in order, else null.
	 */
	static ListView list(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		// The instanceof test in the loop condition stops at once on views that are not groups,
		// before any cast.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView found = list(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void thePlayersAreListedAndThePagesTurn() throws Exception {
		Divers.signIn("Fan");
		String tag = String.valueOf(System.nanoTime());
		Seeds.add(StandIns.api(), "player", "id", "p" + tag, "name", "Nadia" + tag, "nationality", "Fiji");

		MissScubaActivity page = Robolectric.buildActivity(MissScubaActivity.class).setup().get();
		ListView players = list(page.pager);
		Divers.await("the players", () -> {
			for (int i = 0; i < players.getAdapter().getCount(); i++) {
				// Items are plain strings: for name "Nadia" plus the tag and nationality "Fiji",
				// the row reads Nadia<tag>, two spaces, then Fiji.
				if (("Nadia" + tag + "  Fiji").equals(players.getAdapter().getItem(i))) {
					return true;
				}
			}
			return false;
		});

		((RadioGroup) page.findViewById(R.id.scuba_tab_group)).check(R.id.rbtn_tab2);
		assertEquals(1, page.pager.getCurrentItem());
		// Turning the pager in code must check the first radio button again.
		page.pager.setCurrentItem(0);
		assertEquals(R.id.rbtn_tab1, ((RadioGroup) page.findViewById(R.id.scuba_tab_group)).getCheckedRadioButtonId());
		page.headerImage.performClick();
		assertEquals(1, page.pager.getCurrentItem());
	}

	@Test
	public void aTurnedContestPageStillListsItsPlayers() throws Exception {
		Divers.signIn("Fan");
		String tag = String.valueOf(System.nanoTime());
		Seeds.add(StandIns.api(), "player", "id", "p" + tag, "name", "Ines" + tag, "nationality", "Malta");

		// turned to landscape: the page is built again with the tabs it had
		MissScubaActivity page = Robolectric.buildActivity(MissScubaActivity.class).setup().recreate().get();
		ListView players = list(page.pager);
		// A one-element array lets the lambda record the row. It holds -1 until a match is found,
		// and the last matching index otherwise.
		int[] row = {-1};
		Divers.await("the player", () -> {
			for (int i = 0; i < players.getAdapter().getCount(); i++) {
				row[0] = ("Ines" + tag + "  Malta").equals(players.getAdapter().getItem(i)) ? i : row[0];
			}
			return row[0] >= 0;
		});
		StandIns.tapRow(players, row[0]);
		// The started intent carries the seeded player id under the extra key named by
		// R.string.id.
		assertEquals("p" + tag, shadowOf(page).getNextStartedActivity().getStringExtra(page.getString(R.string.id)));
	}
}
