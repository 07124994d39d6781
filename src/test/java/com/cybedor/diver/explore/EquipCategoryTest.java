/*
 * Follows the path from the equipment screen's categories tab to one category's equipment and on
 * to an item's detail. The test seeds a category with a time-stamped id, one item of that category
 * and one Mask of another type. Clicking the sale radio moves the pager to page 1, where indexOf
 * finds the category in the grid once it has loaded. The started intent is built into the category
 * detail, whose grid must hold exactly one item. That item opens the detail, whose follow label
 * shows the seeded count of zero.
 */
package com.cybedor.diver.explore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.DiverEquipActivity;
import com.cybedor.diver.activity.DiverEquipDetailActivity;
import com.cybedor.diver.activity.EquipCategoryDetailActivity;
import com.cybedor.diver.bean.CategoryBean;
import com.cybedor.diver.bean.EquipmentBean;
import com.cybedor.diver.view.explore.EquipCategoryListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Seeds;

/** Equipment categories: the categories tab of the equipment screen; a category chosen there lists its own equipment, which opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class EquipCategoryTest extends StandIns.Explorer {

    /**
     * Returns the adapter position whose item id equals id, or -1 if none does. Items other than
     * CategoryBean or EquipmentBean give a null id, which never matches because equals is called
     * on the non-null argument.
     */
    private static int indexOf(GridView grid, String id) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object o = grid.getAdapter().getItem(i);
            String itemId = o instanceof CategoryBean ? ((CategoryBean) o).getId() : o instanceof EquipmentBean ? ((EquipmentBean) o).getId() : null;
            if (id.equals(itemId)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void categoryChosenListsItsEquipmentOnly() {
        // nanoTime makes the category id unique to this run, so records seeded by other tests
        // cannot be taken for it.
        String cat = "cat-" + System.nanoTime();
        Seeds.add(api, "equipBase", "id", cat, "name_zh", "Fins", "type", "1");
        Seeds.add(api, "equip", "id", cat + "-fin", "name", "Jet Fin", "equipTypeId", cat, "equip_type_id", cat, "collect_num", "0");
        // The Mask is seeded under another type, so the exact count of one checked later shows the
        // category filter at work.
        Seeds.add(api, "equip", "id", "mask-" + System.nanoTime(), "name", "Mask", "equipTypeId", "other", "collect_num", "0");
        DiverEquipActivity equips = Robolectric.buildActivity(DiverEquipActivity.class).setup().get();
        equips.findViewById(R.id.sale_radio).performClick();
        assertEquals(1, ((ViewPager) equips.findViewById(R.id.equip_view_pager)).getCurrentItem());
        EquipCategoryListView page = ToursTest.find(equips.getWindow().getDecorView(), EquipCategoryListView.class);
        GridView categories = ToursTest.find(page, GridView.class);
        // The grid fills only after its load returns, so the test polls first. indexOf is then run
        // again because the lambda's result is not kept.
        StandIns.await(() -> indexOf(categories, cat) >= 0);
        int at = indexOf(categories, cat);
        // Both the position and the id passed to the click are the category's index.
        categories.performItemClick(null, at, at);

        Intent opened = shadowOf(equips).getNextStartedActivity();
        assertEquals(EquipCategoryDetailActivity.class.getName(), opened.getComponent().getClassName());
        EquipCategoryDetailActivity detail = Robolectric.buildActivity(EquipCategoryDetailActivity.class, opened).setup().get();
        GridView grid = (GridView) detail.findViewById(R.id.gcd_gridview);
        StandIns.await(() -> grid.getAdapter().getCount() > 0);
        // Letting later loads finish after the first item appears means a count of one shows the
        // Mask was left out, not just that it had not arrived yet.
        StandIns.awaitQuiet();
        assertEquals(1, grid.getAdapter().getCount());

        grid.performItemClick(null, 0, 0);
        Intent equip = shadowOf(detail).getNextStartedActivity();
        assertEquals(DiverEquipDetailActivity.class.getName(), equip.getComponent().getClassName());
        DiverEquipDetailActivity shown = Robolectric.buildActivity(DiverEquipDetailActivity.class, equip).setup().get();
        // The label is "(" + count + follow text + ")", so collect_num "0" shows as "(0" followed
        // by that text.
        assertEquals("(0" + shown.getString(R.string.follow_this_equip_text) + ")",
                ((TextView) shown.findViewById(R.id.equip_detail_favorite_label)).getText().toString());
    }
}
