/*
 * Covers the dive sites screen's tabs. Choosing a site type from the pay_radio tab (page 1) must
 * list only that type's one site. A type with 10 sites is paged: a pull-up that reaches an empty
 * page, then 15 more sites seeded, a pull-down that shows 20 rows and a pull-up that brings 25.
 * The free_radio tab (page 2) is loaded once with the server reachable, then rebuilt with the
 * address pointed where nothing answers, and must still show the seeded region type. Each test
 * seeds ids with nanoTime, so records from other runs cannot match.
 */
package com.cybedor.diver.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.DiverDotActivity;
import com.cybedor.diver.activity.DiverDotHotListActivity;
import com.cybedor.diver.bean.DiveSiteBean;
import com.cybedor.diver.bean.DiveSiteTypeBean;
import com.cybedor.diver.bean.RegionTypeBean;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.view.explore.DiverDotHotView;
import com.cybedor.diver.view.explore.SpotTypeView;
import com.cybedor.diver.widget.PullToRefreshViewTest;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Seeds;

/** The dive sites screen: its tabs; a type chosen lists the sites of that type only; the region types kept for when the server is out of reach. */
@RunWith(RobolectricTestRunner.class)
public class HotSitesTest extends StandIns.Explorer {

    @Test
    public void siteTypeChosenListsItsSitesOnly() {
        String type = "type-" + System.nanoTime();
        Seeds.add(api, "siteType", "dive_site_type_id", type, "dive_site_type_name_zh", "Wrecks");
        Seeds.add(api, "site", "dive_site_id", type + "-site", "dive_site_type", type, "dive_site_name_zh", "Liberty Wreck");
        Seeds.add(api, "site", "dive_site_id", "reef-" + System.nanoTime(), "dive_site_type", "reef", "dive_site_name_zh", "Reef");
        DiverDotActivity sites = Robolectric.buildActivity(DiverDotActivity.class).setup().get();
        ViewPager pager = (ViewPager) sites.findViewById(R.id.explore_view_pager);
        sites.findViewById(R.id.pay_radio).performClick();
        assertEquals(1, pager.getCurrentItem());
        SpotTypeView page = ToursTest.find(sites.getWindow().getDecorView(), SpotTypeView.class);
        AbsListView grid = ToursTest.find(page, AbsListView.class);
        // The adapter may not be set yet when the page first shows, so it is checked for null
        // before its count.
        StandIns.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        grid.performItemClick(null, 0, 0);

        Intent opened = shadowOf(sites).getNextStartedActivity();
        assertEquals(DiverDotHotListActivity.class.getName(), opened.getComponent().getClassName());
        DiverDotHotListActivity hot = Robolectric.buildActivity(DiverDotHotListActivity.class, opened).setup().get();
        ListView list = ((PullToRefreshListView) hot.findViewById(R.id.dangdang_drift_list_view)).getRefreshableView();
        StandIns.await(() -> list.getAdapter().getCount() > 0);
        StandIns.awaitQuiet();
        // All loads settle before the exact count, so the other seeded site cannot still be on its
        // way.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(type + "-site", ((DiveSiteBean) list.getAdapter().getItem(0)).getId());
    }

    @Test
    public void aRefreshWithSitesAfterAnEmptyPageLetsFurtherPagesLoad() {
        String type = "type-" + System.nanoTime();
        Seeds.add(api, "siteType", "dive_site_type_id", type, "dive_site_type_name_zh", "Caves");
        for (int i = 0; i < 10; i++) {
            Seeds.add(api, "site", "dive_site_id", type + "-" + i, "dive_site_type", type, "dive_site_name_zh", "Cave " + i);
        }
        DiverDotActivity sites = Robolectric.buildActivity(DiverDotActivity.class).setup().get();
        sites.findViewById(R.id.pay_radio).performClick();
        AbsListView grid = ToursTest.find(ToursTest.find(sites.getWindow().getDecorView(), SpotTypeView.class), AbsListView.class);
        StandIns.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        int at = 0;
        // The walk depends on the await above having loaded the seeded type into the grid.
        while (!type.equals(((DiveSiteTypeBean) grid.getAdapter().getItem(at)).getTypeId())) {
            at++;
        }
        grid.performItemClick(null, at, at);
        // visible() lays the list out, so the drags below can move it.
        DiverDotHotListActivity hot = Robolectric.buildActivity(DiverDotHotListActivity.class, shadowOf(sites).getNextStartedActivity()).setup().visible().get();
        PullToRefreshListView pull = (PullToRefreshListView) hot.findViewById(R.id.dangdang_drift_list_view);
        ListView list = pull.getRefreshableView();
        // All 10 seeded sites show on the first page.
        StandIns.await("the first page", () -> list.getAdapter().getCount() == 10);
        StandIns.awaitQuiet();

        // the next page is empty, which turns pull-up loading off
        list.setSelection(9);
        StandIns.awaitQuiet();
        // A negative drag pulls up from the bottom to load the next page.
        PullToRefreshViewTest.drag(pull, -400);
        StandIns.await("the empty page", () -> !pull.isRefreshing());
        StandIns.awaitQuiet();

        // more sites of the type come; a pull-down shows the first ones, and a pull-up the rest
        for (int i = 10; i < 25; i++) {
            Seeds.add(api, "site", "dive_site_id", type + "-" + i, "dive_site_type", type, "dive_site_name_zh", "Cave " + i);
        }
        list.setSelection(0);
        StandIns.awaitQuiet();
        PullToRefreshViewTest.drag(pull, 400);
        // After the pull-down the list holds 20 rows.
        StandIns.await("the refresh", () -> list.getAdapter().getCount() == 20);
        StandIns.awaitQuiet();
        // Row 19 is the last of those 20, so the next pull-up starts from the end again.
        list.setSelection(19);
        StandIns.awaitQuiet();
        PullToRefreshViewTest.drag(pull, -400);
        // The pull-up adds the remaining 5 rows, 20 + 5 = 25, so loading works again after the
        // empty page.
        StandIns.await("the further sites", () -> list.getAdapter().getCount() == 25);
    }

    @Test
    public void regionsTabShowsTheRegionTypesLastLoadedWhenTheServerCannotBeReached() throws Exception {
        Seeds.add(api, "regionType", "region_type_id", "rt-" + System.nanoTime(), "region_type_name_zh", "Red Sea");
        // This first build runs while the server is reachable, and awaitQuiet lets its load of
        // region types finish so they are kept.
        Robolectric.buildActivity(DiverDotActivity.class).setup();
        StandIns.awaitQuiet();
        // From here every call fails, so the grid below can only show region types kept from the
        // earlier load.
        System.setProperty("diver.api.url", "http://127.0.0.1:1/router/rest");
        try {
            DiverDotActivity sites = Robolectric.buildActivity(DiverDotActivity.class).setup().get();
            sites.findViewById(R.id.free_radio).performClick();
            assertEquals(2, ((ViewPager) sites.findViewById(R.id.explore_view_pager)).getCurrentItem());
            AbsListView grid = ToursTest.find(ToursTest.find(sites.getWindow().getDecorView(), DiverDotHotView.class), AbsListView.class);
            StandIns.await("the cached region types", () -> grid.getAdapter().getCount() > 0);
            StandIns.awaitQuiet();
            // The flag is ORed over every item, so the test passes if any row names the seeded
            // region type.
            boolean shown = false;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                shown |= "Red Sea".equals(((RegionTypeBean) grid.getAdapter().getItem(i)).getRegionTypeName());
            }
            assertTrue(shown);
        } finally {
            // The call sits in finally, so it runs even when an assertion above fails.
            StandIns.api();
        }
    }
}
