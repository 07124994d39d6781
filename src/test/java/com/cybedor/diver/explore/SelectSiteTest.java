package com.cybedor.diver.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.SelectSiteActivity;
import com.cybedor.diver.activity.SiteDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Seeds;

/** The dive site picker of a dive record: sites load, the keyword narrows them, a site's detail counts the visit and confirms the choice. */
@RunWith(RobolectricTestRunner.class)
public class SelectSiteTest extends StandIns.Explorer {

    @Test
    public void siteFoundByItsNameIsConfirmedFromItsDetailAndHandedBack() {
        String name = "Qx" + System.nanoTime() + " Bay";
        String id = "pick-" + System.nanoTime();
        java.util.Map<String, Object> site = Seeds.add(api, "site", "dive_site_id", id, "dive_site_name_zh", name, "dive_site_name_en", name, "region_name_zh", "Bali", "region_name_en", "Bali",
                "dive_site_desc_zh", "<p>Calm</p>", "dive_site_collect_num", "0", "dive_site_praise_num", "0");
        Seeds.add(api, "site", "dive_site_id", "other-" + id, "dive_site_name_zh", "Other Reef", "dive_site_name_en", "Other Reef");
        Intent start = new Intent().putExtra(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.extra_country), "");
        SelectSiteActivity picker = Robolectric.buildActivity(SelectSiteActivity.class, start).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.site_list);
        StandIns.await(() -> list.getAdapter().getCount() >= 2);
        StandIns.awaitQuiet();

        ((EditText) picker.findViewById(R.id.search_edit_text)).setText(name.substring(0, 8).toLowerCase());
        StandIns.await(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);

        Intent opened = shadowOf(picker).getNextStartedActivity();
        assertEquals(SiteDetailActivity.class.getName(), opened.getComponent().getClassName());
        SiteDetailActivity detail = Robolectric.buildActivity(SiteDetailActivity.class, opened).setup().get();
        View content = detail.findViewById(R.id.ll_container);
        StandIns.await(() -> content.getVisibility() == View.VISIBLE);
        StandIns.await(() -> "1".equals(site.get("dive_site_visit")));
        content.performClick();
        assertTrue(detail.isFinishing());

        shadowOf(picker).receiveResult(opened, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertTrue(picker.isFinishing());
        Intent chosen = shadowOf(picker).getResultIntent();
        assertEquals(id, chosen.getStringExtra(picker.getString(R.string.site_id)));
        assertEquals(name, chosen.getStringExtra(picker.getString(R.string.site_name)));
        assertEquals("Bali", chosen.getStringExtra(picker.getString(R.string.region_name)));
    }
}
