package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Seeds;

/** The points levels screen lists the levels, and its title button opens the points income. */
@RunWith(RobolectricTestRunner.class)
public class MyLevelActivityTest {

	@Test
	public void levelsAreListedAndTheTitleButtonOpensThePoints() throws Exception {
		StandIns.signInDiver("Levels");
		// The levels are the service's table, which no screen of the app writes.
		Seeds.add(StandIns.api(), "level", "level_name", "Reef", "level_integral", "100");
		MyLevelActivity levels = Robolectric.buildActivity(MyLevelActivity.class).setup().get();
		AreaDSupport.await("the levels", () -> levels.items.size() == 1);
		assertEquals("Reef", levels.items.get(0).getLevelName());
		assertEquals("100", levels.items.get(0).getIntegral());

		levels.titleView.findViewById(R.id.view_right).performClick();
		assertEquals(IntegralIncomeActivity.class.getName(), shadowOf(levels).getNextStartedActivity().getComponent().getClassName());
	}
}
