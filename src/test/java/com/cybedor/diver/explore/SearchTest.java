package com.cybedor.diver.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.DiverDotActivity;
import com.cybedor.diver.activity.DiverEquipActivity;
import com.cybedor.diver.activity.DiverSearchActivity;
import com.cybedor.diver.activity.DiverShopDetailActivity;
import com.cybedor.diver.activity.DiverShopsActivity;
import com.cybedor.diver.bean.DiveSiteBean;
import com.cybedor.diver.bean.EquipmentBean;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Seeds;

/** Search opened from the shops, sites and equipment lists: an empty keyword is refused, a keyword finds what matches only. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends StandIns.Explorer {

    @Before
    public void setUp() throws Exception {
        ShadowToast.reset();
    }

    @Test
    public void shopSearchFindsTheShopsThatMatchAndOpensOne() {
        String tag = "T" + System.nanoTime();
        Seeds.add(api, "shop", "id", tag + "-a", "name", "Reef " + tag, "collectStatus", "0", "collectCount", "0");
        Seeds.add(api, "shop", "id", "w" + System.nanoTime(), "name", "Wreck Divers", "collectStatus", "0", "collectCount", "0");
        DiverShopsActivity shops = Robolectric.buildActivity(DiverShopsActivity.class).setup().get();
        StandIns.awaitQuiet();
        shops.findViewById(R.id.title_layout).findViewById(R.id.view_right).performClick();
        Intent opened = shadowOf(shops).getNextStartedActivity();
        assertEquals(DiverSearchActivity.class.getName(), opened.getComponent().getClassName());
        DiverSearchActivity search = Robolectric.buildActivity(DiverSearchActivity.class, opened).setup().get();
        android.view.View go = search.findViewById(R.id.title_bar).findViewById(R.id.view_right);

        go.performClick();
        assertEquals(search.getString(R.string.search_tip_keyword_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.search_edit_text)).setText(tag);
        go.performClick();
        ListView list = ((PullToRefreshListView) search.findViewById(R.id.shop_list_view)).getRefreshableView();
        StandIns.await(() -> list.getAdapter().getCount() > 0);
        StandIns.awaitQuiet();
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        DiverShopDetailActivity shop = Robolectric.buildActivity(DiverShopDetailActivity.class, detail).setup().get();
        assertEquals("Reef " + tag, ((TextView) shop.findViewById(R.id.shop_detail_name)).getText().toString());

        ((EditText) search.findViewById(R.id.search_edit_text)).setText(tag + "-none");
        go.performClick();
        StandIns.await(() -> list.getAdapter().getCount() == 0);
        StandIns.awaitQuiet();
        assertTrue(search.getString(R.string.no_data).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static ListView searched(android.app.Activity opener, String word) {
        Intent opened = shadowOf(opener).getNextStartedActivity();
        DiverSearchActivity search = Robolectric.buildActivity(DiverSearchActivity.class, opened).setup().get();
        ((EditText) search.findViewById(R.id.search_edit_text)).setText(word);
        search.findViewById(R.id.title_bar).findViewById(R.id.view_right).performClick();
        ListView list = ((PullToRefreshListView) search.findViewById(R.id.shop_list_view)).getRefreshableView();
        StandIns.await(() -> list.getAdapter().getCount() > 0);
        StandIns.awaitQuiet();
        return list;
    }

    @Test
    public void siteAndEquipmentSearchesFindOnlyWhatMatchesTheWord() {
        String tag = "S" + System.nanoTime();
        Seeds.add(api, "site", "dive_site_id", tag + "-site", "dive_site_name_zh", "Manta " + tag);
        Seeds.add(api, "site", "dive_site_id", "o" + System.nanoTime(), "dive_site_name_zh", "Other Reef");
        Seeds.add(api, "equip", "id", tag + "-equip", "name", "Fin " + tag, "collect_num", "0");
        Seeds.add(api, "equip", "id", "o" + System.nanoTime(), "name", "Other Mask", "collect_num", "0");

        DiverDotActivity sites = Robolectric.buildActivity(DiverDotActivity.class).setup().get();
        StandIns.awaitQuiet();
        sites.findViewById(R.id.title).findViewById(R.id.view_right).performClick();
        ListView found = searched(sites, tag);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals(tag + "-site", ((DiveSiteBean) found.getAdapter().getItem(0)).getId());

        DiverEquipActivity equips = Robolectric.buildActivity(DiverEquipActivity.class).setup().get();
        StandIns.awaitQuiet();
        equips.findViewById(R.id.title).findViewById(R.id.view_right).performClick();
        found = searched(equips, tag);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals(tag + "-equip", ((EquipmentBean) found.getAdapter().getItem(0)).getId());
    }
}
