/*
 * Covers the dive site list and the site detail it opens, against records seeded into the test
 * server. The first test opens the seeded site from the list, then collects and praises it,
 * checking both the counters and the stored records. It then hands the detail's result back to the
 * list and checks the row. The second test makes one load-more fail by pointing the diver.api.url
 * system property at an unreachable address, then restores it and checks that the next pull still
 * brings the rest. stored is shared with SearchTest to check what a collect or praise wrote.
 */
package com.cybedor.diver.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.DiverDotActivity;
import com.cybedor.diver.activity.DiverPlaceDetailActivity;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.view.explore.PlaceListView;
import com.cybedor.diver.widget.PullToRefreshViewTest;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;
import server.Seeds;

/** Dive sites: the list, a site's detail as the list opens it, collecting and praising it. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest extends StandIns.Explorer {

    /** Whether the stand-in holds the user's record (collect, love) of the given type for the item. */
    static boolean stored(ApiServer api, String collection, String id, String type, UserInfo user) {
        // Field names are built from the collection name: for "love" it reads n_love_rel_id,
        // c_love_type and c_love_c_user_no. The first record matching id, type and user number
        // returns true; an empty collection gives false.
        for (Map<String, Object> r : Seeds.all(api, collection)) {
            if (id.equals(r.get("n_" + collection + "_rel_id")) && type.equals(r.get("c_" + collection + "_type"))
                    && user.getUserNo().equals(r.get("c_" + collection + "_c_user_no"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void siteChosenInTheListOpensItsDetailAndIsCollectedAndPraised() {
        // nanoTime keeps the site id unique, so the first-row check matches only this test's site.
        String id = "site-" + System.nanoTime();
        Seeds.add(api, "site", "dive_site_id", id, "dive_site_name_zh", "Manta Point", "dive_site_desc_zh", "<p>Mantas</p>",
                "dive_site_collect_num", "5", "dive_site_praise_num", "1");
        DiverDotActivity sites = Robolectric.buildActivity(DiverDotActivity.class).setup().get();
        PlaceListView page = ToursTest.find(sites.getWindow().getDecorView(), PlaceListView.class);
        // The seeded site must be the list's first row, since row 0 is tapped next.
        StandIns.await(() -> !page.items.isEmpty() && id.equals(page.items.get(0).getId()));
        ToursTest.find(page, ListView.class).performItemClick(null, 0, 0);

        Intent opened = shadowOf(sites).getNextStartedActivity();
        assertEquals(DiverPlaceDetailActivity.class.getName(), opened.getComponent().getClassName());
        DiverPlaceDetailActivity detail = Robolectric.buildActivity(DiverPlaceDetailActivity.class, opened).setup().get();
        TextView collect = (TextView) detail.findViewById(R.id.tab_collect_text);
        TextView praise = (TextView) detail.findViewById(R.id.tab_praise_text);
        // The counter reads "(" + count + label + ")", so the 5 seeded collects give "(5" followed
        // by the prompt_collect text.
        assertEquals("(5" + detail.getString(R.string.prompt_collect) + ")", collect.getText().toString());

        StandIns.awaitQuiet();
        StandIns.tap(detail.findViewById(R.id.tab_collect_layout));
        // One collect takes the count from 5 to 6; a site's collect record carries type "3".
        StandIns.await(() -> collect.getText().toString().startsWith("(6"));
        assertTrue(stored(api, "collect", id, "3", user));

        StandIns.awaitQuiet();
        StandIns.tap(detail.findViewById(R.id.tab_praise_layout));
        // Praise goes from the seeded 1 to 2 and writes a "love" record of the same type.
        StandIns.await(() -> praise.getText().toString().startsWith("(2"));
        assertTrue(stored(api, "love", id, "3", user));
        // share offers the share choices; back closes them
        StandIns.awaitQuiet();
        // The share tap shows a dialog, which the first back key closes; the second back key
        // finishes the detail.
        StandIns.tap(detail.findViewById(R.id.tab_share_layout));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        StandIns.awaitQuiet();
        detail.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));

        // Back hands the site to the list, which shows it in its row.
        detail.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        // The finished detail's result intent goes to the list as if the detail had returned, and
        // the row then shows 6 collects and isLove "1".
        shadowOf(sites).receiveResult(opened, android.app.Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals("6", page.items.get(0).getCollectNum());
        assertEquals("1", page.items.get(0).getIsLove());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        // Eleven sites besides any seeded earlier, so the list needs more than its first page of
        // 10.
        for (int i = 0; i < 11; i++) {
            Seeds.add(api, "site", "dive_site_id", "reef-" + i + "-" + System.nanoTime(), "dive_site_name_zh", "Reef " + i);
        }
        // Counts every site record; the final check expects the list to hold them all after the
        // retried load-more.
        int all = Seeds.all(api, "site").size();
        DiverDotActivity sites = Robolectric.buildActivity(DiverDotActivity.class).setup().visible().get();
        PlaceListView page = ToursTest.find(sites.getWindow().getDecorView(), PlaceListView.class);
        PullToRefreshListView pull = ToursTest.find(page, PullToRefreshListView.class);
        StandIns.await("the first page", () -> page.items.size() == 10);
        // Selects row 9, the last of the first page, so the upward drag below reaches the
        // load-more end.
        pull.getRefreshableView().setSelection(9);
        StandIns.awaitQuiet();

        // Kept so the reachable URL can be restored after the failed load.
        String served = System.getProperty("diver.api.url");
        System.setProperty("diver.api.url", "http://127.0.0.1:1/router/rest"); // nothing answers there
        PullToRefreshViewTest.drag(pull, -400);
        // The negative drag pulls up from the bottom and starts a load-more against the
        // unreachable URL; waiting until refreshing stops lets that request fail.
        assertTrue(pull.isRefreshing());
        StandIns.await("the failed load", () -> !pull.isRefreshing());

        System.setProperty("diver.api.url", served);
        PullToRefreshViewTest.drag(pull, -400);
        // Reaching all after this second drag shows that the page whose load failed was asked for
        // again rather than skipped.
        StandIns.await("the second page", () -> page.items.size() == all);
    }
}
