/*
 * Drives the equipment list, an item's detail and its follow button against seeded records. The
 * first test opens the newest seeded item from the list and follows it, so the count goes from 7
 * to 8. It checks the stored follow and one counted visit, opens and closes the share choices,
 * then passes the detail's result to the list by hand. It then follows a second item found through
 * the list's search, carries the results back through the search, and reopens the list from
 * Explore to see the stored count. The second test loads against an address that fails, pulls down
 * while it still fails, then restores the address and pulls again.
 */
package com.cybedor.diver.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.DiverEquipActivity;
import com.cybedor.diver.activity.DiverEquipDetailActivity;
import com.cybedor.diver.activity.DiverSearchActivity;
import com.cybedor.diver.view.explore.EquipListView;
import com.cybedor.diver.widget.PullToRefreshViewTest;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Seeds;

/** Equipment: the list, an item's detail as the list or its search opens it (a visit counted), following it, and the list row after. */
@RunWith(RobolectricTestRunner.class)
public class EquipTest extends StandIns.Explorer {

    @Test
    public void equipmentChosenInTheListOpensItsDetailAndIsFollowed() {
        String id = "equip-" + System.nanoTime();
        String found = "found-" + System.nanoTime();
        Seeds.add(api, "equip", "id", found, "name", "Long Fin", "collect_num", "2");
        // Seeds.add returns the stored record as a map, kept so its n_visit can be read after the
        // detail has been opened.
        java.util.Map<String, Object> kept = Seeds.add(api, "equip", "id", id, "name", "Wing BCD", "remark", "<p>Light</p>", "collect_num", "7");
        DiverEquipActivity equips = Robolectric.buildActivity(DiverEquipActivity.class).setup().get();
        EquipListView page = ToursTest.find(equips.getWindow().getDecorView(), EquipListView.class);
        // The wait requires the Wing BCD to be row 0, which the click below and the later get(0)
        // reads rely on.
        StandIns.await(() -> !page.equips.isEmpty() && id.equals(page.equips.get(0).getId()));
        ToursTest.find(page, ListView.class).performItemClick(null, 0, 0);

        Intent opened = shadowOf(equips).getNextStartedActivity();
        assertEquals(DiverEquipDetailActivity.class.getName(), opened.getComponent().getClassName());
        DiverEquipDetailActivity detail = Robolectric.buildActivity(DiverEquipDetailActivity.class, opened).setup().get();
        TextView label = (TextView) detail.findViewById(R.id.equip_detail_favorite_label);
        assertEquals("(7" + detail.getString(R.string.follow_this_equip_text) + ")", label.getText().toString());

        // Pending loads settle before the tap, so the label change awaited next comes from the
        // follow.
        StandIns.awaitQuiet();
        StandIns.tap(detail.findViewById(R.id.equip_detail_favorite_button));
        // Only the prefix is awaited: 7 plus one follow gives "(8".
        StandIns.await(() -> label.getText().toString().startsWith("(8"));
        assertTrue(PlacesTest.stored(api, "collect", id, "5", user));
        // The detail counts one visit on the seeded record when it opens, so n_visit reads "1".
        assertEquals("1", kept.get("n_visit"));
        // share offers the share choices; back closes them
        StandIns.tap(detail.findViewById(R.id.equip_share_button));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        // The second back leaves the detail. Robolectric does not deliver results between
        // separately built activities, so the detail's result intent is handed to the list by
        // hand.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(equips).receiveResult(opened, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        // The list patches row 0 from that result: followed flag "1" and count "8".
        assertEquals("1", page.equips.get(0).getIsCollect());
        assertEquals("8", page.equips.get(0).getCollectNum());

        // The other item, found by the list's search and followed there, comes back through the
        // search to its own row of the list.
        DiverSearchActivity search = SearchTest.searched(equips, equips.findViewById(R.id.title).findViewById(R.id.view_right), found);
        StandIns.tapRow(SearchTest.found(search), 0);
        // The intent the search started is parcelled before the detail is built from it.
        Intent asked = StandIns.parcel(shadowOf(search).getNextStartedActivity());
        DiverEquipDetailActivity equip = Robolectric.buildActivity(DiverEquipDetailActivity.class, asked).setup().get();
        StandIns.awaitQuiet();
        StandIns.tap(equip.findViewById(R.id.equip_detail_favorite_button));
        // The found item was seeded with 2 follows, so one more shows as "(3".
        StandIns.await(() -> ((TextView) equip.findViewById(R.id.equip_detail_favorite_label)).getText().toString().startsWith("(3"));
        equip.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Results are relayed step by step: from the detail to the search, then the search's left
        // title button closes it, and its result goes back to the list.
        shadowOf(search).receiveResult(asked, shadowOf(equip).getResultCode(), StandIns.parcel(shadowOf(equip).getResultIntent()));
        StandIns.tap(search.findViewById(R.id.title_bar).findViewById(R.id.view_left));
        shadowOf(equips).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), StandIns.parcel(shadowOf(search).getResultIntent()));
        // The found item sits at row 1, because the Wing BCD stays at row 0.
        assertEquals("3", page.equips.get(1).getCollectNum());

        // Opened again from Explore's Equipment entry, the list counts the new follow.
        DiverEquipActivity again = Robolectric.buildActivity(DiverEquipActivity.class, explore(R.id.menu_layout_9)).setup().get();
        EquipListView rows = ToursTest.find(again.getWindow().getDecorView(), EquipListView.class);
        StandIns.await(() -> !rows.equips.isEmpty() && id.equals(rows.equips.get(0).getId()));
        ListView list = ToursTest.find(rows, ListView.class);
        assertEquals("8", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.card_article_summary)).getText().toString());
    }

    @Test
    public void aPullDownAfterFailedLoadsListsTheEquipment() {
        String id = "equip-" + System.nanoTime();
        Seeds.add(api, "equip", "id", id, "name", "Dry Suit");
        // The served address is saved so the same property can be set back before the second pull.
        String served = System.getProperty("diver.api.url");
        System.setProperty("diver.api.url", "http://127.0.0.1:1/router/rest"); // nothing answers there
        // visible() attaches the window, so the pull view is laid out before it is dragged.
        DiverEquipActivity equips = Robolectric.buildActivity(DiverEquipActivity.class).setup().visible().get();
        EquipListView page = ToursTest.find(equips.getWindow().getDecorView(), EquipListView.class);
        PullToRefreshListView pull = ToursTest.find(page, PullToRefreshListView.class);
        // The first load, which fails, settles before the drag.
        StandIns.awaitQuiet();
        // a pull-down while the server is still away fails too, and the list can be pulled again
        PullToRefreshViewTest.drag(pull, 400);
        // A downward drag of 400 starts a refresh at once.
        assertTrue(pull.isRefreshing());
        StandIns.await("the failed reload", () -> !pull.isRefreshing());

        System.setProperty("diver.api.url", served);
        PullToRefreshViewTest.drag(pull, 400);
        // With the address restored, the same drag reloads and the seeded Dry Suit must come
        // first.
        StandIns.await("the equipment", () -> !page.equips.isEmpty() && id.equals(page.equips.get(0).getId()));
    }
}
