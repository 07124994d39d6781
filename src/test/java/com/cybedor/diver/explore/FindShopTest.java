/*
 * Drives the shop finder and the filter popup opened from its title bar's right view. Each test
 * reads the popup's content from the latest PopupWindow the application shadow recorded. A keyword
 * typed and searched there must leave one shop, which opens a detail showing its seeded name. The
 * popup's radio_first button must start SelectLanguageActivity for result with request code 84.
 * The region row opens the location picker, whose pick returns region id 77; fed back to the
 * finder, that pick shows its name in the same popup.
 */
package com.cybedor.diver.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.DiverShopDetailActivity;
import com.cybedor.diver.activity.FindShopActivity;
import com.cybedor.diver.activity.LoacationActivity;
import com.cybedor.diver.activity.SelectLanguageActivity;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.Seeds;

/** The shop finder: shops listed, the filter's keyword and region narrow them, a shop opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class FindShopTest extends StandIns.Explorer {

    @Test
    public void keywordFromTheFilterNarrowsTheShopsAndAShopOpensItsDetail() {
        // The time-stamped keyword is part of only one seeded shop name, so a search for it can
        // match only that shop.
        String word = "Kz" + System.nanoTime();
        String id = "shop-" + word;
        Seeds.add(api, "shop", "id", id, "name", word + " Divers", "description", "Boat dives", "htmlDetail", "<p>x</p>");
        Seeds.add(api, "shop", "id", "other-" + System.nanoTime(), "name", "Other Divers");
        FindShopActivity finder = Robolectric.buildActivity(FindShopActivity.class).setup().get();
        // getRefreshableView returns the inner ListView, whose adapter count and positions include
        // header views.
        ListView list = (ListView) ((PullToRefreshListView) finder.findViewById(R.id.list_shop)).getRefreshableView();
        // At least two rows load first, so the count of one after filtering shows the filter
        // removed something.
        StandIns.await(() -> list.getAdapter().getCount() >= 2);
        StandIns.awaitQuiet();

        finder.findViewById(R.id.title_view).findViewById(R.id.view_right).performClick();
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) filter.getContentView().findViewById(R.id.search_text)).setText(word);
        filter.getContentView().findViewById(R.id.search_btn).performClick();
        // The expected count is the one shop plus however many header views the list has.
        StandIns.await(() -> list.getAdapter().getCount() == 1 + list.getHeaderViewsCount());

        // The shop sits at the first position past the headers; with one header view, for example,
        // that is position 1.
        int row = list.getHeaderViewsCount() == 0 ? 1 : list.getHeaderViewsCount();
        list.performItemClick(null, row, row);
        Intent opened = shadowOf(finder).getNextStartedActivity();
        assertEquals(DiverShopDetailActivity.class.getName(), opened.getComponent().getClassName());
        DiverShopDetailActivity detail = Robolectric.buildActivity(DiverShopDetailActivity.class, StandIns.parcel(opened)).setup().get();
        TextView name = (TextView) detail.findViewById(R.id.shop_detail_name);
        // The detail fills its name after loading, so the test polls for it.
        StandIns.await(() -> name.getText().toString().equals(word + " Divers"));
    }

    @Test
    public void categoryButtonOfTheFilterOpensTheCategoryPicker() {
        FindShopActivity finder = Robolectric.buildActivity(FindShopActivity.class).setup().get();
        StandIns.awaitQuiet();
        StandIns.tap(finder.findViewById(R.id.title_view).findViewById(R.id.view_right));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StandIns.tap(menu.findViewById(R.id.radio_first));

        // Only the request code and target class of the started request are checked.
        ShadowActivity.IntentForResult opened = shadowOf(finder).getNextStartedActivityForResult();
        assertNotNull("no picker opened", opened);
        assertEquals(84, opened.requestCode);
        assertEquals(SelectLanguageActivity.class.getName(), opened.intent.getComponent().getClassName());
    }

    @Test
    public void regionPickedForTheFilterIsShownAndSent() {
        Seeds.add(api, "region", "region_id", "77", "region_name_zh", "Bali", "region_name_en", "Bali", "region_level", "1");
        FindShopActivity finder = Robolectric.buildActivity(FindShopActivity.class).setup().get();
        StandIns.awaitQuiet();
        finder.findViewById(R.id.title_view).findViewById(R.id.view_right).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.position_layout).performClick();

        Intent opened = shadowOf(finder).getNextStartedActivity();
        assertEquals(LoacationActivity.class.getName(), opened.getComponent().getClassName());
        LoacationActivity picker = Robolectric.buildActivity(LoacationActivity.class, opened).setup().get();
        ListView regions = (ListView) picker.findViewById(R.id.lv_location_name_list);
        StandIns.await(() -> regions.getAdapter().getCount() > 0);
        // The loop keeps the last position whose item equals "Bali", or -1 if there is none.
        int bali = -1;
        for (int i = 0; i < regions.getAdapter().getCount(); i++) {
            bali = "Bali".equals(regions.getAdapter().getItem(i)) ? i : bali;
        }
        regions.performItemClick(null, bali, bali);
        // The picker sets its result on the click, so it can be read straight from its shadow.
        Intent picked = shadowOf(picker).getResultIntent();
        // The extra under the code key carries the seeded region_id.
        assertEquals("77", picked.getStringExtra(picker.getString(R.string.code)));

        shadowOf(finder).receiveResult(opened, Activity.RESULT_OK, picked);
        // menu is the popup view captured before the picker opened, so the assertion shows the
        // same popup was updated with the region name.
        assertEquals("Bali", ((TextView) menu.findViewById(R.id.position_text)).getText().toString());
    }
}
