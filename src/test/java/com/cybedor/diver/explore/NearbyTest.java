/*
 * Drives the nearby screens under Robolectric against places seeded into the test server, with a
 * nanoTime tag in each title. The first test waits for the location line and then for the map's
 * markers. It then switches category through the grid behind the title's right button and checks
 * which seeded titles the map shows. The second test builds the marker beans itself and starts the
 * list activity with one group. It follows the intent the group row starts and checks that tapping
 * a place marks only that row. setUp and tearDown swap the default locale around each test.
 */
package com.cybedor.diver.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.NearbyActivity;
import com.cybedor.diver.view.AmapFragment;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Seeds;

/** Nearby: the position from the location stand-in, the map of the user's country, a category's places on it; the list of a group of places. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest extends StandIns.Explorer {
    /**
     * Default locale found before the test, put back in tearDown so later tests in the same JVM do
     * not keep running under the China locale.
     */
    Locale locale;

    @Before
    public void setUp() throws Exception {
        locale = Locale.getDefault();
        // Set before any activity is built, because the location text checked below is expected to
        // start with "China".
        Locale.setDefault(Locale.CHINA);
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    /**
     * Joins every on-screen marker title with a trailing ';', e.g. "Search n123;Coach n123;"; the
     * checks use contains, so the nanoTime tag keeps a title from matching markers of other tests.
     */
    private static String titles(AmapFragment map) {
        List<Marker> markers = map.getaMap().getMapScreenMarkers();
        StringBuilder b = new StringBuilder();
        for (Marker m : markers) {
            b.append(m.getTitle()).append(';');
        }
        return b.toString();
    }

    @Test
    public void positionIsShownAndAChosenCategoryPutsItsPlacesOnTheMap() {
        // Unique per run, so the contains checks below can only match the two places seeded here.
        String tag = "n" + System.nanoTime();
        // Type "0" is the category the map shows first; the type "1" place must stay off the map
        // until grid position 1 is chosen.
        Seeds.add(api, "nearby", "type", "0", "title", "Search " + tag, "latitude", "18.25", "longitude", "109.51");
        Seeds.add(api, "nearby", "type", "1", "title", "Coach " + tag, "latitude", "18.26", "longitude", "109.52");
        NearbyActivity nearby = Robolectric.buildActivity(NearbyActivity.class).setup().get();
        TextView location = (TextView) nearby.findViewById(R.id.location_text);
        StandIns.await(() -> location.getText().toString().contains("Sanya"));
        assertTrue(location.getText().toString().startsWith("China"));

        // Advances the main looper's clock by 600 ms, so delayed tasks posted for the map run
        // before its markers are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AmapFragment map = (AmapFragment) nearby.getSupportFragmentManager().findFragmentById(R.id.map_container);
        StandIns.await(() -> titles(map).contains("Search " + tag));
        assertTrue(!titles(map).contains("Coach " + tag));

        // The title's right button opens the category panel; choosing a grid item below must hide
        // it again.
        nearby.findViewById(R.id.titleView).findViewById(R.id.view_right).performClick();
        View categories = nearby.findViewById(R.id.content_layout);
        assertEquals(View.VISIBLE, categories.getVisibility());
        ((GridView) nearby.findViewById(R.id.marker_grid)).performItemClick(null, 1, 1);
        assertEquals(View.GONE, categories.getVisibility());
        // Switching to position 1 replaces the markers rather than adding to them: the type "0"
        // place must be gone.
        StandIns.await(() -> titles(map).contains("Coach " + tag) && !titles(map).contains("Search " + tag));
    }

    @Test
    public void aGroupOfPlacesOpensItsListAndATappedPlaceIsMarked() throws Exception {
        // Two places with nanoTime-suffixed titles, parsed from JSON through BaseBean.parseBean.
        java.util.ArrayList<com.cybedor.diver.bean.MarkerItem> places = new java.util.ArrayList<>();
        for (String title : new String[] {"Reef A", "Reef B"}) {
            places.add((com.cybedor.diver.bean.MarkerItem) com.cybedor.diver.bean.BaseBean.parseBean(
                    com.cybedor.diver.bean.MarkerItem.class, new org.json.JSONObject().put("title", title + System.nanoTime())));
        }
        java.util.ArrayList<com.cybedor.diver.bean.MarkerList> groups = new java.util.ArrayList<>();
        // One group, "Bay", holding both places, so the first screen shows a single row.
        groups.add(new com.cybedor.diver.bean.MarkerList("Bay", places));
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // The MarkerInfo goes under the key read from R.string.marker_item, and the intent goes
        // through StandIns.parcel before the activity is built.
        android.content.Intent start = new android.content.Intent().putExtra(app.getString(R.string.marker_item),
                new com.cybedor.diver.bean.MarkerInfo(groups, places));
        com.cybedor.diver.activity.NearbyMarkerListActivity grid = Robolectric.buildActivity(
                com.cybedor.diver.activity.NearbyMarkerListActivity.class, StandIns.parcel(start)).setup().get();
        android.widget.ListView rows = (android.widget.ListView) grid.findViewById(R.id.marker_list_view);
        assertEquals(1, rows.getAdapter().getCount());
        // Tapping the group row starts a second NearbyMarkerListActivity; its intent is used to
        // build the place list.
        rows.performItemClick(null, 0, 0);

        android.content.Intent opened = shadowOf(grid).getNextStartedActivity();
        com.cybedor.diver.activity.NearbyMarkerListActivity list = Robolectric.buildActivity(
                com.cybedor.diver.activity.NearbyMarkerListActivity.class, StandIns.parcel(opened)).setup().get();
        android.widget.ListView items = (android.widget.ListView) list.findViewById(R.id.marker_list_view);
        assertEquals(2, items.getAdapter().getCount());
        items.performItemClick(null, 1, 1);
        // getView with a null convertView builds a fresh row from the adapter, so the mark shows
        // the adapter's state after the tap.
        View row = items.getAdapter().getView(1, null, items);
        assertEquals(list.getString(R.string.selected_mark), ((TextView) row.findViewById(R.id.item_extra)).getText().toString());
        // The untapped row's extra is empty: only the tapped place is marked.
        assertEquals("", ((TextView) items.getAdapter().getView(0, null, items).findViewById(R.id.item_extra)).getText().toString());
    }
}
