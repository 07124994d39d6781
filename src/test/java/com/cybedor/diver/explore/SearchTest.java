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
import com.cybedor.diver.activity.DiverSearchActivity;
import com.cybedor.diver.activity.DiverShopDetailActivity;
import com.cybedor.diver.activity.DiverShopsActivity;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Seeds;

/** Search opened from the shops list: an empty keyword is refused, a keyword finds the matching shop only. */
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
}
