/*
 * Exercises DiverSearchActivity opened from the shops, sites and equipment lists, against records
 * seeded into the test server with a nanoTime tag in their names. The opener's button starts the
 * search, a found row starts a detail activity, and each result intent is passed back with
 * receiveResult so the row can be checked. searched and found are shared helpers: searched opens
 * and runs a search, and found reaches the list that holds results of every kind. Toasts are reset
 * before each test so the latest-toast checks see only that test's toasts.
 */
package com.cybedor.diver.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.DiverDotActivity;
import com.cybedor.diver.activity.DiverEquipActivity;
import com.cybedor.diver.activity.DiverEquipDetailActivity;
import com.cybedor.diver.activity.DiverPlaceDetailActivity;
import com.cybedor.diver.activity.DiverSearchActivity;
import com.cybedor.diver.activity.DiverShopDetailActivity;
import com.cybedor.diver.activity.DiverShopsActivity;
import com.cybedor.diver.bean.CategoryItem;
import com.cybedor.diver.bean.DiveSiteBean;
import com.cybedor.diver.bean.EquipmentBean;
import com.cybedor.diver.view.explore.PlaceListView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Seeds;

/** Search opened from the shops, sites and equipment lists: an empty keyword is refused, a keyword finds what matches only, and what is collected in a found item's details comes back to its own row. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends StandIns.Explorer {

    @Before
    public void setUp() throws Exception {
        // ShadowToast keeps toasts between tests; resetting makes getTextOfLatestToast read only
        // toasts shown in this test.
        ShadowToast.reset();
    }

    @Test
    public void shopSearchFindsTheShopsThatMatchAndACollectedOneComesBackToItsRow() {
        // The tag is in two shop names only; the third shop must not be found.
        String tag = "T" + System.nanoTime();
        Seeds.add(api, "shop", "id", tag + "-a", "name", "Reef " + tag, "collectStatus", "0", "collectCount", "0");
        Seeds.add(api, "shop", "id", tag + "-b", "name", "Wall " + tag, "collectStatus", "0", "collectCount", "4");
        Seeds.add(api, "shop", "id", "w" + System.nanoTime(), "name", "Wreck Divers", "collectStatus", "0", "collectCount", "0");
        DiverShopsActivity shops = Robolectric.buildActivity(DiverShopsActivity.class).setup().get();
        StandIns.awaitQuiet();
        // The shop list's title right button starts the search; its intent is checked and used to
        // build the search screen.
        StandIns.tap(shops.findViewById(R.id.title_layout).findViewById(R.id.view_right));
        Intent opened = shadowOf(shops).getNextStartedActivity();
        assertEquals(DiverSearchActivity.class.getName(), opened.getComponent().getClassName());
        DiverSearchActivity search = Robolectric.buildActivity(DiverSearchActivity.class, opened).setup().get();
        android.view.View go = search.findViewById(R.id.title_bar).findViewById(R.id.view_right);

        // With the keyword still empty, the go button shows the search_tip_keyword_empty toast
        // instead of searching.
        go.performClick();
        assertEquals(search.getString(R.string.search_tip_keyword_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.search_edit_text)).setText(tag);
        // Exactly the two tagged shops are found; "Wreck Divers" lacks the tag.
        go.performClick();
        ListView list = ((PullToRefreshListView) search.findViewById(R.id.shop_list_view)).getRefreshableView();
        StandIns.await(() -> list.getAdapter().getCount() > 0);
        StandIns.awaitQuiet();
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is the Wall shop with 4 collects, so the Reef shop is row 1, the one opened in the
        // loop.
        assertEquals("Wall " + tag, ((CategoryItem) list.getAdapter().getItem(0)).getTitle());

        // the second shop found is collected, then let go, in its details: the back key, then the
        // back button, hand it back to its own row; the first shop's row stays as it was
        for (int round = 0; round < 2; round++) {
            // Round 0 collects the shop and leaves with the back key; round 1 lets it go and
            // leaves with the title's left button.
            list.performItemClick(null, 1, 1);
            Intent detail = StandIns.parcel(shadowOf(search).getNextStartedActivity());
            DiverShopDetailActivity shop = Robolectric.buildActivity(DiverShopDetailActivity.class, detail).setup().get();
            assertEquals("Reef " + tag, ((TextView) shop.findViewById(R.id.shop_detail_name)).getText().toString());
            android.widget.Button favourite = (android.widget.Button) shop.findViewById(R.id.shop_detail_favorite_button);
            // After collecting, the button offers favorite_remove; after letting go, it offers
            // favorite_add again.
            String after = shop.getString(round == 0 ? R.string.favorite_remove : R.string.favorite_add);
            StandIns.awaitQuiet();
            StandIns.tap(favourite);
            StandIns.await(() -> favourite.getText().toString().equals(after));
            if (round == 0) {
                shop.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else {
                StandIns.tap(shop.findViewById(R.id.title_layout).findViewById(R.id.view_left));
            }
            // The detail's result code and parceled result intent go back to the search as its
            // answer to that intent.
            shadowOf(search).receiveResult(detail, shadowOf(shop).getResultCode(), StandIns.parcel(shadowOf(shop).getResultIntent()));
            CategoryItem row = (CategoryItem) list.getAdapter().getItem(1);
            // Round 0 takes status and count from 0 to 1; round 1 takes both back to 0.
            assertEquals(round == 0 ? "1" : "0", row.getCollectStatus());
            assertEquals(round == 0 ? "1" : "0", row.getCollectCount());
            // The Wall shop's row keeps its seeded 4 in both rounds; only the opened row changes.
            assertEquals("4", ((CategoryItem) list.getAdapter().getItem(0)).getCollectCount());
        }

        ((EditText) search.findViewById(R.id.search_edit_text)).setText(tag + "-none");
        // A keyword with no match empties the list and shows the no_data toast.
        go.performClick();
        StandIns.await(() -> list.getAdapter().getCount() == 0);
        StandIns.awaitQuiet();
        assertTrue(search.getString(R.string.no_data).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the search from the opener's search button and searches for the word. */
    static DiverSearchActivity searched(android.app.Activity opener, android.view.View button, String word) {
        // The button must start DiverSearchActivity from the opener; the await needs at least one
        // row, so the word must match something.
        StandIns.tap(button);
        Intent opened = shadowOf(opener).getNextStartedActivity();
        DiverSearchActivity search = Robolectric.buildActivity(DiverSearchActivity.class, opened).setup().get();
        ((EditText) search.findViewById(R.id.search_edit_text)).setText(word);
        StandIns.tap(search.findViewById(R.id.title_bar).findViewById(R.id.view_right));
        StandIns.await(() -> found(search).getAdapter().getCount() > 0);
        StandIns.awaitQuiet();
        return search;
    }

    /**
     * Shops, sites and equipment all show their results in the PullToRefreshListView
     * shop_list_view; this returns its inner ListView.
     */
    static ListView found(DiverSearchActivity search) {
        return ((PullToRefreshListView) search.findViewById(R.id.shop_list_view)).getRefreshableView();
    }

    @Test
    public void siteAndEquipmentSearchesFindWhatMatchesAndACollectedOneComesBackToItsRow() {
        String tag = "S" + System.nanoTime();
        Seeds.add(api, "site", "dive_site_id", tag + "-site", "dive_site_name_zh", "Manta " + tag, "dive_site_collect_num", "5");
        String other = "o" + System.nanoTime();
        // The other site has 2 collects and lies above the tagged one in the sites list.
        Seeds.add(api, "site", "dive_site_id", other, "dive_site_name_zh", "Other Reef", "dive_site_collect_num", "2");
        Seeds.add(api, "equip", "id", tag + "-equip", "name", "Fin " + tag, "collect_num", "0");
        Seeds.add(api, "equip", "id", tag + "-mask", "name", "Mask " + tag, "collect_num", "3");
        Seeds.add(api, "equip", "id", "o" + System.nanoTime(), "name", "Other Mask", "collect_num", "0");

        // the sites list holds the other site above the one the search finds and collects
        DiverDotActivity sites = Robolectric.buildActivity(DiverDotActivity.class).setup().get();
        PlaceListView listed = ToursTest.find(sites.getWindow().getDecorView(), PlaceListView.class);
        // Waits until the other site is row 0 of the sites list, the order checked again after the
        // search hands its result back.
        StandIns.await(() -> listed.items.size() > 1 && other.equals(listed.items.get(0).getId()));
        StandIns.awaitQuiet();
        DiverSearchActivity search = searched(sites, sites.findViewById(R.id.title).findViewById(R.id.view_right), tag);
        // Only the tagged site matches; "Other Reef" lacks the tag.
        assertEquals(1, found(search).getAdapter().getCount());
        assertEquals(tag + "-site", ((DiveSiteBean) found(search).getAdapter().getItem(0)).getId());
        found(search).performItemClick(null, 0, 0);
        Intent asked = StandIns.parcel(shadowOf(search).getNextStartedActivity());
        DiverPlaceDetailActivity site = Robolectric.buildActivity(DiverPlaceDetailActivity.class, asked).setup().get();
        StandIns.awaitQuiet();
        StandIns.tap(site.findViewById(R.id.tab_collect_layout));
        // The seeded 5 collects become 6, and the stored collect carries the site type "3".
        StandIns.await(() -> ((TextView) site.findViewById(R.id.tab_collect_text)).getText().toString().startsWith("(6"));
        assertTrue(PlacesTest.stored(api, "collect", tag + "-site", "3", user));
        // The title's left button closes the detail, and its result goes to the search.
        StandIns.tap(site.findViewById(R.id.view_left));
        shadowOf(search).receiveResult(asked, shadowOf(site).getResultCode(), StandIns.parcel(shadowOf(site).getResultIntent()));
        assertEquals("6", ((DiveSiteBean) found(search).getAdapter().getItem(0)).getCollectNum());
        StandIns.tap(search.findViewById(R.id.title_bar).findViewById(R.id.view_left));
        // The search's own result goes back to the sites list under the intent that started it.
        shadowOf(sites).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), StandIns.parcel(shadowOf(search).getResultIntent()));
        // The list keeps its order: the other site stays at row 0 with its 2 collects, and the
        // tagged site at row 1 now shows 6.
        assertEquals(other, listed.items.get(0).getId());
        assertEquals("2", listed.items.get(0).getCollectNum());
        assertEquals(tag + "-site", listed.items.get(1).getId());
        assertEquals("6", listed.items.get(1).getCollectNum());

        // two pieces of equipment are found; the second, collected in its details, comes back to its row
        DiverEquipActivity equips = Robolectric.buildActivity(DiverEquipActivity.class).setup().get();
        // The equipment list is left to settle before its search button is tapped.
        StandIns.awaitQuiet();
        search = searched(equips, equips.findViewById(R.id.title).findViewById(R.id.view_right), tag);
        ListView list = found(search);
        // Fin and Mask carry the tag; "Other Mask" does not.
        assertEquals(2, list.getAdapter().getCount());
        // Fin, with 0 collects, is row 1; Mask, with 3, is row 0.
        assertEquals(tag + "-equip", ((EquipmentBean) list.getAdapter().getItem(1)).getId());
        list.performItemClick(null, 1, 1);
        asked = StandIns.parcel(shadowOf(search).getNextStartedActivity());
        DiverEquipDetailActivity equip = Robolectric.buildActivity(DiverEquipDetailActivity.class, asked).setup().get();
        StandIns.awaitQuiet();
        StandIns.tap(equip.findViewById(R.id.equip_detail_favorite_button));
        StandIns.await(() -> ((TextView) equip.findViewById(R.id.equip_detail_favorite_label)).getText().toString().startsWith("(1"));
        // An equipment collect goes from 0 to "(1" and is stored with type "5".
        assertTrue(PlacesTest.stored(api, "collect", tag + "-equip", "5", user));
        equip.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(search).receiveResult(asked, shadowOf(equip).getResultCode(), StandIns.parcel(shadowOf(equip).getResultIntent()));
        assertEquals("1", ((EquipmentBean) list.getAdapter().getItem(1)).getCollectNum());
        // Mask's row keeps its seeded 3; only the opened row changes.
        assertEquals("3", ((EquipmentBean) list.getAdapter().getItem(0)).getCollectNum());
    }
}
