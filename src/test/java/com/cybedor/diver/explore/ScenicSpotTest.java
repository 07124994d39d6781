/*
 * Checks that choosing a tour type on the tours screen opens ScenicSpotActivity listing only the
 * tours of that type. It seeds one type, one tour of it and one day tour of another type. It then
 * follows the intent the grid tap starts and inspects the TourListView's tours.
 */
package com.cybedor.diver.explore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.DiverToursActivity;
import com.cybedor.diver.activity.ScenicSpotActivity;
import com.cybedor.diver.bean.TourTypeBean;
import com.cybedor.diver.view.explore.TourListView;
import com.cybedor.diver.view.explore.TourTypeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Seeds;

/** Tour types: a type chosen on the tours screen lists the tours of that type only. */
@RunWith(RobolectricTestRunner.class)
public class ScenicSpotTest extends StandIns.Explorer {

    @Test
    public void tourTypeChosenListsItsToursOnly() {
        // nanoTime makes the type id unique, so the one-tour check cannot count tours that other
        // tests seeded.
        String type = "tt-" + System.nanoTime();
        Seeds.add(api, "tourType", "tour_type_id", type, "tour_type_name_zh", "Liveaboard");
        Seeds.add(api, "tour", "id", type + "-tour", "type", type, "title", "Red Sea Week", "collect_num", "0");
        // A tour of another type, which must stay out of the list.
        Seeds.add(api, "tour", "id", "day-" + System.nanoTime(), "type", "day", "title", "Day Trip", "collect_num", "0");
        DiverToursActivity tours = Robolectric.buildActivity(DiverToursActivity.class).setup().get();
        // Clicking mrbtnpage3 brings the TourTypeView into the window, so it is looked up only
        // after the await.
        tours.findViewById(com.cybedor.diver.R.id.mrbtnpage3).performClick();
        StandIns.await(() -> ToursTest.find(tours.getWindow().getDecorView(), TourTypeView.class) != null);
        TourTypeView page = ToursTest.find(tours.getWindow().getDecorView(), TourTypeView.class);
        GridView grid = ToursTest.find(page, GridView.class);
        // The seeded type must be the grid's first item, since position 0 is clicked.
        StandIns.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0
                && type.equals(((TourTypeBean) grid.getAdapter().getItem(0)).getId()));
        grid.performItemClick(null, 0, 0);

        Intent opened = shadowOf(tours).getNextStartedActivity();
        assertEquals(ScenicSpotActivity.class.getName(), opened.getComponent().getClassName());
        ScenicSpotActivity spot = Robolectric.buildActivity(ScenicSpotActivity.class, opened).setup().get();
        TourListView list = ToursTest.find(spot.getWindow().getDecorView(), TourListView.class);
        StandIns.await(() -> !list.tours.isEmpty());
        // Lets loading settle after the first tours arrive, so a tour of another type that came in
        // later would still fail the size check.
        StandIns.awaitQuiet();
        assertEquals(1, list.tours.size());
        assertEquals(type + "-tour", list.tours.get(0).getId());
    }
}
