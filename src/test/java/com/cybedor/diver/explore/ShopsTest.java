/*
 * Covers the shop list, the shop detail screen and the coach team screen against seeded records.
 * Rows are located by their CategoryItem id through indexOf, because shops from other runs may
 * share the list. Results are passed back by hand: each detail's result intent goes to its opener
 * through receiveResult, and the list or search then updates that row's favourite status and
 * count. One test points the API at an address where nothing answers, then checks that a shop's
 * info tab still shows that shop's own site. The last test lists a shop's coaches.
 */
package com.cybedor.diver.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.DiverSearchActivity;
import com.cybedor.diver.activity.DiverShopDetailActivity;
import com.cybedor.diver.activity.DiverShopsActivity;
import com.cybedor.diver.bean.CategoryItem;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Seeds;

/** Shops: the list's rows, a shop's detail as the list or its search opens it, its tabs and its favourite button; a shop's coach team. */
@RunWith(RobolectricTestRunner.class)
public class ShopsTest extends StandIns.Explorer {

    /**
     * Returns the position of the row whose CategoryItem id matches, or -1 when there is none;
     * items of other types are skipped.
     */
    private static int indexOf(ListView list, String id) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof CategoryItem && id.equals(((CategoryItem) item).getId())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void shopChosenInTheListOpensItsDetailAndIsMadeAFavourite() {
        String id = "shop-" + System.nanoTime();
        String found = "found-" + System.nanoTime();
        // found is a second shop used later by the search part, where its collectCount should go
        // from 5 to 6.
        Seeds.add(api, "shop", "id", found, "name", "Coral Bay Divers", "collectStatus", "0", "collectCount", "5");
        // collectStatus 0 and collectCount 3 are the starting favourite state, and adding a
        // favourite should take them to "1" and "4".
        Seeds.add(api, "shop", "id", id, "name", "Blue Reef Divers", "description", "Boat dives daily",
                "htmlDetail", "<p>Reef</p>", "imageUrl", "", "collectStatus", "0", "collectCount", "3");
        // This site is tied to the shop by dive_shop_id and is what the info tab must show.
        Seeds.add(api, "site", "dive_site_id", "site-" + id, "dive_shop_id", id, "dive_site_name_zh", "House Reef");
        DiverShopsActivity shops = Robolectric.buildActivity(DiverShopsActivity.class).setup().get();
        ListView list = (ListView) ((PullToRefreshListView) shops.findViewById(R.id.shops_list)).getRefreshableView();
        // The list loads asynchronously, so the test waits for both shops, since the search part
        // later needs found's row.
        StandIns.await(() -> indexOf(list, id) >= 0 && indexOf(list, found) >= 0);
        int position = indexOf(list, id);
        android.view.View shown = list.getAdapter().getView(position, null, list);
        assertEquals("Blue Reef Divers", ((TextView) shown.findViewById(R.id.item_title)).getText().toString());
        assertEquals("Boat dives daily", ((TextView) shown.findViewById(R.id.item_subtitle)).getText().toString());
        // The row's count is collectCount followed by the str_cir_item resource text.
        assertEquals("3" + shops.getString(R.string.str_cir_item), ((TextView) shown.findViewById(R.id.item_count)).getText().toString());
        list.performItemClick(null, position, position);

        Intent opened = shadowOf(shops).getNextStartedActivity();
        assertEquals(DiverShopDetailActivity.class.getName(), opened.getComponent().getClassName());
        DiverShopDetailActivity detail = Robolectric.buildActivity(DiverShopDetailActivity.class, StandIns.parcel(opened)).setup().get();
        assertEquals("Blue Reef Divers", ((TextView) detail.findViewById(R.id.shop_detail_name)).getText().toString());
        android.view.View page = detail.findViewById(R.id.shop_detail_view_pager);
        // The language tab is the one that shows the description; the info tab shows the site.
        detail.findViewById(R.id.shop_detail_tab_language).performClick();
        assertEquals("Boat dives daily", ((TextView) page.findViewById(R.id.info_page_desc)).getText().toString());
        detail.findViewById(R.id.shop_detail_tab_info).performClick();
        // The site name arrives later, and info_page_name may not exist until that tab's page is
        // built, hence the null check.
        StandIns.await("the shop's site", () -> page.findViewById(R.id.info_page_name) != null
                && "House Reef".equals(((TextView) page.findViewById(R.id.info_page_name)).getText().toString()));

        Button favourite = (Button) detail.findViewById(R.id.shop_detail_favorite_button);
        assertEquals(detail.getString(R.string.favorite_add), favourite.getText().toString());
        // Pending work settles before the click, so the text change that follows comes from the
        // click.
        StandIns.awaitQuiet();
        favourite.performClick();
        StandIns.await(() -> favourite.getText().toString().equals(detail.getString(R.string.favorite_remove)));
        boolean stored = false;
        for (Map<String, Object> r : Seeds.all(api, "attention")) {
            // After the click, an attention record must exist that ties this shop to this user.
            stored |= id.equals(r.get("serviceNumId")) && user.getUserNo().equals(r.get("cUserNo"));
        }
        assertTrue(stored);

        // Back hands the shop to the list, which counts the new favourite in its row.
        detail.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        shadowOf(shops).receiveResult(opened, android.app.Activity.RESULT_OK, StandIns.parcel(shadowOf(detail).getResultIntent()));
        CategoryItem row = (CategoryItem) list.getAdapter().getItem(position);
        assertEquals("1", row.getCollectStatus());
        // The new favourite takes the count from 3 to 4.
        assertEquals("4", row.getCollectCount());

        // The other shop, found by the list's search and made a favourite there, comes back through
        // the search to its own row of the list.
        DiverSearchActivity search = SearchTest.searched(shops, shops.findViewById(R.id.title_layout).findViewById(R.id.view_right), found);
        StandIns.tapRow(SearchTest.found(search), 0);
        Intent asked = StandIns.parcel(shadowOf(search).getNextStartedActivity());
        DiverShopDetailActivity shop = Robolectric.buildActivity(DiverShopDetailActivity.class, asked).setup().get();
        Button add = (Button) shop.findViewById(R.id.shop_detail_favorite_button);
        StandIns.awaitQuiet();
        StandIns.tap(add);
        StandIns.await(() -> add.getText().toString().equals(shop.getString(R.string.favorite_remove)));
        shop.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        // The detail's result goes to the search first, with the result code the detail set.
        shadowOf(search).receiveResult(asked, shadowOf(shop).getResultCode(), StandIns.parcel(shadowOf(shop).getResultIntent()));
        StandIns.tap(search.findViewById(R.id.title_bar).findViewById(R.id.view_left));
        // Leaving the search through its left title view hands its result on to the list, which
        // updates found's row: 5 plus one gives 6.
        shadowOf(shops).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), StandIns.parcel(shadowOf(search).getResultIntent()));
        CategoryItem other = (CategoryItem) list.getAdapter().getItem(indexOf(list, found));
        assertEquals("1", other.getCollectStatus());
        assertEquals("6", other.getCollectCount());

        // Opened again from Explore's Shops entry, the list counts the new favourite.
        DiverShopsActivity again = Robolectric.buildActivity(DiverShopsActivity.class, explore(R.id.menu_layout_8)).setup().get();
        ListView rows = (ListView) ((PullToRefreshListView) again.findViewById(R.id.shops_list)).getRefreshableView();
        StandIns.await(() -> indexOf(rows, id) >= 0);
        android.view.View count = rows.getAdapter().getView(indexOf(rows, id), null, rows).findViewById(R.id.item_count);
        // The count is 4 for the shop made a favourite above, followed by the same resource
        // suffix.
        assertEquals("4" + shops.getString(R.string.str_cir_item), ((TextView) count).getText().toString());
        assertEquals("1", ((CategoryItem) rows.getAdapter().getItem(indexOf(rows, id))).getCollectStatus());
    }

    @Test
    public void offlineAShopsInfoTabShowsItsOwnCachedSiteNotTheLastShopsSite() throws Exception {
        String a = "shop-a" + System.nanoTime(), b = "shop-b" + System.nanoTime();
        Seeds.add(api, "shop", "id", a, "name", "Alpha Divers", "collectStatus", "0", "collectCount", "0");
        Seeds.add(api, "shop", "id", b, "name", "Beta Divers", "collectStatus", "0", "collectCount", "0");
        Seeds.add(api, "site", "dive_site_id", "site-" + a, "dive_shop_id", a, "dive_site_name_zh", "Alpha Wall");
        Seeds.add(api, "site", "dive_site_id", "site-" + b, "dive_shop_id", b, "dive_site_name_zh", "Beta Wreck");
        DiverShopsActivity shops = Robolectric.buildActivity(DiverShopsActivity.class).setup().get();
        ListView list = (ListView) ((PullToRefreshListView) shops.findViewById(R.id.shops_list)).getRefreshableView();
        StandIns.await(() -> indexOf(list, a) >= 0 && indexOf(list, b) >= 0);
        // Each shop's detail is opened once while the server answers, so both sites have been
        // loaded before requests start to fail.
        assertEquals("Alpha Wall", siteShown(shops, list, a));
        assertEquals("Beta Wreck", siteShown(shops, list, b));
        // After this, requests go where nothing answers. Alpha is opened after Beta, so the check
        // shows the tab keeps Alpha's own site rather than the last one loaded.
        System.setProperty("diver.api.url", "http://127.0.0.1:1/router/rest"); // nothing answers there
        try {
            assertEquals("Alpha Wall", siteShown(shops, list, a));
        } finally {
            // StandIns.api() sits in finally so it runs even when the assert fails, and later
            // tests get its API setup back.
            StandIns.api();
        }
    }

    /** Opens the shop's detail from its row, then its info tab; the site name the tab shows once its load ends. */
    private static String siteShown(DiverShopsActivity shops, ListView list, String id) {
        int position = indexOf(list, id);
        list.performItemClick(null, position, position);
        DiverShopDetailActivity detail = Robolectric.buildActivity(DiverShopDetailActivity.class,
                StandIns.parcel(shadowOf(shops).getNextStartedActivity())).setup().visible().get();
        // The first wait lets the detail's load end before the tab is tapped, and the second lets
        // the tab's content load.
        StandIns.awaitQuiet();
        StandIns.tap(detail.findViewById(R.id.shop_detail_tab_info));
        StandIns.awaitQuiet();
        return ((TextView) detail.findViewById(R.id.shop_detail_view_pager).findViewById(R.id.info_page_name)).getText().toString();
    }

    @Test
    public void shopCoachTeamListsTheShopsOwnCoaches() {
        String shop = "shop-" + System.nanoTime();
        // A coach of another shop is seeded so that the one-row count shows the team is filtered
        // by shop.
        Seeds.add(api, "coach", "dive_shop_id", shop, "coach_nick_name", "Mia", "coach_title", "Instructor");
        Seeds.add(api, "coach", "dive_shop_id", "other-" + shop, "coach_nick_name", "Leo");
        // The extra's key is a string resource, so it is read through the application's resources.
        Intent start = new Intent().putExtra(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.extra_shop_id), shop);
        com.cybedor.diver.activity.ShopCoachTamActivity team = Robolectric.buildActivity(
                com.cybedor.diver.activity.ShopCoachTamActivity.class, start).setup().get();
        ListView list = (ListView) ((PullToRefreshListView) team.findViewById(R.id.aty_coach_more_listview)).getRefreshableView();
        StandIns.await(() -> list.getAdapter().getCount() > 0);
        // Leo belongs to another shop and must not be listed.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Mia", ((com.cybedor.diver.bean.CoachInfo) list.getAdapter().getItem(0)).getNickName());
    }
}
