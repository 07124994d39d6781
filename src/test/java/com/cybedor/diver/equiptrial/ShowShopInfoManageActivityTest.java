/*
 * Drives the shop info management screen through Robolectric against seeded server data. Both
 * tests sign in and seed the same two languages before the activity is built. The first test hands
 * the screen a shop name, phone, address and a one-item equipment list. It checks the header
 * fields and the list row, adds a row from the title bar, runs the camera and crop path from a tap
 * on the address field, then edits the phone, saves and reads the result intent. The second test
 * opens the screen with no extras and checks that a typed price outlives adding a row.
 */
package com.cybedor.diver.equiptrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.bean.EquipInfo;
import com.cybedor.diver.community.ClipPictureTest;
import com.cybedor.diver.util.FileUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Seeds;

/** The shop's info screen opens on what its opener hands it, adds a row with the default languages, crops a picture from the camera, and gives the edits back on save. */
@RunWith(RobolectricTestRunner.class)
public class ShowShopInfoManageActivityTest {

    @Test
    public void itShowsTheShopAndItsEquipmentAndSaveHandsTheEditsBack() throws Exception {
        // Sign-in and the language seeds come first because setup() below runs the activity's
        // creation and whatever it loads then.
        StandIns.signIn("shopinfo", "Shop");
        Seeds.add(StandIns.api(), "language", "id", "1", "englishName", "English", "chineseName", "English");
        Seeds.add(StandIns.api(), "language", "id", "2", "englishName", "Chinese", "chineseName", "Chinese");
        EquipInfo equip = new EquipInfo();
        // EquipInfo's fields are set by name through reflection. A renamed field makes
        // getDeclaredField throw NoSuchFieldException here, and a field not assignable from String
        // makes set throw IllegalArgumentException.
        for (String[] field : new String[][] {{"price", "30"}, {"phone", "555 0101"}, {"address", "Pier 3"}, {"languageIds", "1"}}) {
            Field f = EquipInfo.class.getDeclaredField(field[0]);
            f.setAccessible(true);
            f.set(equip, field[1]);
        }
        ArrayList<EquipInfo> equips = new ArrayList<EquipInfo>();
        equips.add(equip);
        // A bare Activity is built only to resolve the bundle key strings from resources, so the
        // keys match the resource values.
        Activity app = Robolectric.buildActivity(Activity.class).get();
        // The ArrayList resolves to putExtra's Serializable overload, so the equipment list
        // travels as a Serializable extra under clip_config_key.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShowShopInfoManageActivity.class)
                .putExtra(app.getString(R.string.bundle_key_shop_name), "Blue Reef")
                .putExtra(app.getString(R.string.bundle_key_phone), "555 0100")
                .putExtra(app.getString(R.string.bundle_key_address), "Harbour Road 1")
                .putExtra(app.getString(R.string.clip_config_key), equips);

        // The intent goes through StandIns.parcel before the build, and setup() takes the activity
        // through its lifecycle, so its views are filled when get() returns.
        ShowShopInfoManageActivity screen = Robolectric.buildActivity(ShowShopInfoManageActivity.class,
                StandIns.parcel(open)).setup().get();
        assertEquals("Blue Reef", ((EditText) screen.findViewById(R.id.shop_name_edit_text)).getText().toString());
        assertEquals("555 0100", ((EditText) screen.findViewById(R.id.shop_phone_edit_text)).getText().toString());
        assertEquals("Harbour Road 1", ((EditText) screen.findViewById(R.id.shop_address_edit_text)).getText().toString());
        ListView list = screen.findViewById(R.id.shop_list);
        assertEquals(1, list.getAdapter().getCount());
        // getView(0, null, list) inflates a fresh row from the adapter rather than reading an
        // on-screen child, so it shows what the adapter binds for item 0.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("30", ((EditText) row.findViewById(R.id.equip_item_price_edit_text)).getText().toString());
        assertEquals("555 0101", ((EditText) row.findViewById(R.id.equip_item_phone_edit_text)).getText().toString());
        assertEquals("Pier 3", ((EditText) row.findViewById(R.id.equip_item_address_edit_text)).getText().toString());

        // the add button gives a new row (its languages English and Chinese, found in the language list)
        screen.findViewById(R.id.title_view).findViewById(R.id.view_right).performClick();
        assertEquals(2, list.getAdapter().getCount());

        // a tap on the address field takes a picture with the camera, which the crop gets
        FileUtils.initStorageDirs();
        // A lone ACTION_UP at (5, 5) is dispatched instead of a click, so the dialog must open
        // from the touch event itself. Item 0 of that dialog's list is the camera choice the crop
        // helper then completes.
        screen.findViewById(R.id.shop_address_edit_text).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_view_listview)).performItemClick(null, 0, 0);
        ClipPictureTest.cropWhatThePhoneGives(screen);

        ((EditText) screen.findViewById(R.id.shop_phone_edit_text)).setText("555 0199");
        // Only the phone was edited, so the result is checked for that one extra. Finishing with
        // RESULT_OK is how the edits reach the opener.
        screen.findViewById(R.id.action_text).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("555 0199", shadowOf(screen).getResultIntent().getStringExtra(screen.getString(R.string.bundle_key_phone)));
    }

    @Test
    public void openedWithoutExtrasItStartsWithOneBlankRowThatKeepsWhatIsTyped() throws Exception {
        StandIns.signIn("shopinfo", "Shop");
        Seeds.add(StandIns.api(), "language", "id", "1", "englishName", "English", "chineseName", "English");
        Seeds.add(StandIns.api(), "language", "id", "2", "englishName", "Chinese", "chineseName", "Chinese");
        // The intent carries no extras at all, so the single row counted next is the blank one the
        // screen starts with.
        ShowShopInfoManageActivity screen = Robolectric.buildActivity(ShowShopInfoManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowShopInfoManageActivity.class)).setup().get();
        ListView list = screen.findViewById(R.id.shop_list);
        assertEquals(1, list.getAdapter().getCount());

        // what is typed in that row stays when a row is added
        ((EditText) StandIns.row(list, 0).findViewById(R.id.equip_item_price_edit_text)).setText("45");
        StandIns.tap(screen.findViewById(R.id.title_view).findViewById(R.id.view_right));
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is fetched again after the add, so this reads what the adapter now binds for that
        // item, not the EditText set before the tap.
        assertEquals("45", ((EditText) StandIns.row(list, 0).findViewById(R.id.equip_item_price_edit_text)).getText().toString());
    }
}
