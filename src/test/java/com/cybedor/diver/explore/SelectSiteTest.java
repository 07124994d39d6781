/*
 * Follows the dive site picker of a dive record. RecordGraphDetailsActivity, built with
 * record_is_yilu_key true, starts SelectSiteActivity for a result when note_edit is tapped, and
 * each test builds the picker from that intent. Typing into search_edit_text filters the list. A
 * tapped row starts SiteDetailActivity, and the detail's result decides whether the picker
 * finishes with the chosen site's id and region. Results are passed back by hand with
 * receiveResult at each step. The last test reopens the picker after seeding a site with a current
 * update time.
 */
package com.cybedor.diver.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.RecordGraphDetailsActivity;
import com.cybedor.diver.activity.SelectSiteActivity;
import com.cybedor.diver.activity.SiteDetailActivity;
import com.cybedor.diver.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.Seeds;

/** The dive site picker of a dive record, opened from the record's site field: sites load, the keyword narrows them, a site's detail counts the visit, its Choose confirms the choice (Back does not), the record shows the site, and the picker opened again keeps the sites of its first load beside those changed since. */
@RunWith(RobolectricTestRunner.class)
public class SelectSiteTest extends StandIns.Explorer {

    @Test
    public void siteFoundByItsNameIsConfirmedFromItsDetailAndHandedBack() throws Exception {
        // Called first in each test here, before any site is seeded.
        StandIns.regions();
        String name = "Qx" + System.nanoTime() + " Bay";
        String id = "pick-" + System.nanoTime();
        // The returned map is kept because the loop reads dive_site_visit from it once the detail
        // opens.
        java.util.Map<String, Object> site = Seeds.add(api, "site", "dive_site_id", id, "dive_site_name_zh", name, "dive_site_name_en", name, "region_name_zh", "Sanya", "region_name_en", "Sanya",
                "dive_site_desc_zh", "<p>Calm</p>", "dive_site_collect_num", "0", "dive_site_praise_num", "0");
        // A second site, which the keyword must filter out.
        Seeds.add(api, "site", "dive_site_id", "other-" + id, "dive_site_name_zh", "Other Reef", "dive_site_name_en", "Other Reef");
        // the record form's site field opens the picker (request 56)
        RecordGraphDetailsActivity record = Robolectric.buildActivity(RecordGraphDetailsActivity.class, new Intent().putExtra("record_is_yilu_key", true)).setup().get();
        StandIns.tap(record.findViewById(R.id.note_edit));
        ShadowActivity.IntentForResult asked = shadowOf(record).getNextStartedActivityForResult();
        assertEquals(56, asked.requestCode);
        SelectSiteActivity picker = Robolectric.buildActivity(SelectSiteActivity.class, asked.intent).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.site_list);
        // Both seeded sites must load before filtering.
        StandIns.await(() -> list.getAdapter().getCount() >= 2);
        StandIns.awaitQuiet();

        ((EditText) picker.findViewById(R.id.search_edit_text)).setText(name.substring(0, 8).toLowerCase());
        // Eight lower-cased characters, "qx" and six digits, match only this site.
        StandIns.await(() -> list.getAdapter().getCount() == 1);
        // the site's detail left with Back chooses nothing; opened again, its Choose does
        for (boolean choose : new boolean[] {false, true}) {
            // Round one leaves the detail with Back and must not finish the picker; round two taps
            // the content to choose.
            StandIns.tapRow(list, 0);
            Intent opened = shadowOf(picker).getNextStartedActivity();
            assertEquals(SiteDetailActivity.class.getName(), opened.getComponent().getClassName());
            SiteDetailActivity detail = Robolectric.buildActivity(SiteDetailActivity.class, opened).setup().get();
            View content = detail.findViewById(R.id.ll_container);
            // Waits for the detail's content to show before either way out.
            StandIns.await(() -> content.getVisibility() == View.VISIBLE);
            if (choose) {
                StandIns.tap(content);
            } else {
                // Opening the detail counts one visit on the stored record, from none to "1".
                StandIns.await(() -> "1".equals(site.get("dive_site_visit")));
                detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
            assertTrue(detail.isFinishing());
            // The picker finishes only when the detail's result chose the site: false after Back,
            // true after the tap.
            shadowOf(picker).receiveResult(opened, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
            assertEquals(choose, picker.isFinishing());
        }
        Intent chosen = shadowOf(picker).getResultIntent();
        // The chosen site's id and its region name come back under the site_id and region_name
        // keys.
        assertEquals(id, chosen.getStringExtra(picker.getString(R.string.site_id)));
        assertEquals("Sanya", chosen.getStringExtra(picker.getString(R.string.region_name)));
        // The record shows the site's name in note_edit.
        shadowOf(record).receiveResult(asked.intent, shadowOf(picker).getResultCode(), chosen);
        assertEquals(name, ((TextView) record.findViewById(R.id.note_edit)).getText().toString());
    }

    @Test
    public void searchWithASpaceFindsTheSite() {
        StandIns.regions();
        String name = "Qy" + System.nanoTime() + " Bay";
        Seeds.add(api, "site", "dive_site_id", "space-" + System.nanoTime(), "dive_site_name_zh", name, "dive_site_name_en", name);
        RecordGraphDetailsActivity record = Robolectric.buildActivity(RecordGraphDetailsActivity.class, new Intent().putExtra("record_is_yilu_key", true)).setup().get();
        StandIns.tap(record.findViewById(R.id.note_edit));
        SelectSiteActivity picker = Robolectric.buildActivity(SelectSiteActivity.class, shadowOf(record).getNextStartedActivityForResult().intent).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.site_list);
        StandIns.await(() -> list.getAdapter().getCount() >= 1);
        StandIns.awaitQuiet();

        ((EditText) picker.findViewById(R.id.search_edit_text)).setText(name.substring(0, name.length() - 2).toLowerCase());
        // Drops the last two characters, e.g. "Qy123 Bay" becomes "qy123 b", so the keyword keeps
        // its space.
        StandIns.await("the site found", () -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void sitesOfTheFirstSyncStayWhenTheNextSyncBringsOnlyThoseChangedSince() {
        StandIns.regions();
        String name = "Qz" + System.nanoTime();
        Seeds.add(api, "site", "dive_site_id", "old-" + name, "dive_site_name_zh", name + " Old", "dive_site_name_en", name + " Old");
        RecordGraphDetailsActivity record = Robolectric.buildActivity(RecordGraphDetailsActivity.class, new Intent().putExtra("record_is_yilu_key", true)).setup().get();
        StandIns.tap(record.findViewById(R.id.note_edit));
        SelectSiteActivity picker = Robolectric.buildActivity(SelectSiteActivity.class, shadowOf(record).getNextStartedActivityForResult().intent).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.site_list);
        StandIns.await(() -> list.getAdapter().getCount() >= 1);
        StandIns.awaitQuiet();
        // The first opening's load is done; the sites it brought must still be there when the
        // picker opens again.
        picker.finish();

        // a site changed after that sync; the picker opened again asks only for what changed since
        Seeds.add(api, "site", "dive_site_id", "new-" + name, "dive_site_name_zh", name + " New", "dive_site_name_en", name + " New",
                "dive_site_update_time", DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        // The site just seeded carries the current time as its update time, formatted yyyy-MM-dd
        // HH:mm:ss, so this second opening gets it as changed since the first load.
        StandIns.tap(record.findViewById(R.id.note_edit));
        SelectSiteActivity again = Robolectric.buildActivity(SelectSiteActivity.class, shadowOf(record).getNextStartedActivityForResult().intent).setup().get();
        ListView sites = (ListView) again.findViewById(R.id.site_list);
        StandIns.await(() -> sites.getAdapter().getCount() >= 1);
        StandIns.awaitQuiet();

        ((EditText) again.findViewById(R.id.search_edit_text)).setText(name.toLowerCase());
        // Both names start with the tag, so two rows means the old site from the first load shows
        // beside the changed one.
        StandIns.await("the first sync's site beside the changed one", () -> sites.getAdapter().getCount() == 2);
    }
}
