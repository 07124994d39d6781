/*
 * Fills the shop certification form from empty to submitted, pressing submit after each step. Each
 * press shows the next validation toast, in the order the form checks its fields: type, name,
 * category, then photo. The category comes from CategoryActivity, opened by the grid's last cell,
 * with its result fed back by hand. The photo comes from the chooser dialog plus ClipPictureTest's
 * crop helper. The second test checks that the photo slots switch after a camera capture.
 */
package com.cybedor.diver.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.CategoryActivity;
import com.cybedor.diver.activity.ShopAuthActivity;
import com.cybedor.diver.community.ClipPictureTest;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Seeds;

/** Shop certification: the form's checks in order, a category picked, the licence photo, the request the stand-in keeps. */
@RunWith(RobolectricTestRunner.class)
public class ShopAuthTest extends StandIns.Explorer {

    @Test
    public void certificationIsSentWithItsCategoryAndPhotoAfterTheChecksInOrder() throws Exception {
        // Category 501, named Wreck, is what the picker must list and what category_ids must carry
        // in the sent record.
        Seeds.add(api, "category", "id", "501", "name", "Wreck");
        ShopAuthActivity auth = Robolectric.buildActivity(ShopAuthActivity.class).setup().get();
        android.view.View submit = auth.findViewById(R.id.activity_shop_auth_title).findViewById(R.id.view_right);
        submit.performClick();
        // With nothing filled in, the first check to fail is the shop type.
        assertEquals(auth.getString(R.string.shop_auth_shop_type_null), ShadowToast.getTextOfLatestToast());

        ((RadioButton) auth.findViewById(R.id.shop_item_company)).setChecked(true);
        submit.performClick();
        assertEquals(auth.getString(R.string.shop_auth_shop_name_null), ShadowToast.getTextOfLatestToast());
        // A unique name lets the sent record be picked out of all shopAuth records at the end.
        String name = "Reef Co " + System.nanoTime();
        ((EditText) auth.findViewById(R.id.activity_shop_auth_name)).setText(name);
        ((EditText) auth.findViewById(R.id.shop_item_phone_number)).setText("555-1");
        submit.performClick();
        assertEquals(auth.getString(R.string.shop_auth_shop_category_null_toast), ShadowToast.getTextOfLatestToast());

        // The last cell of the categories adds more: the picker opens with the choice so far.
        GridView grid = (GridView) auth.findViewById(R.id.categoryGridView);
        // Index getCount() - 1 is the add cell; building its view from the adapter and clicking it
        // reaches the grid's add action.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        // The picker is started asynchronously, so the test waits until an intent is queued before
        // taking it.
        StandIns.await(() -> shadowOf(auth).peekNextStartedActivity() != null);
        Intent opened = shadowOf(auth).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), opened.getComponent().getClassName());
        CategoryActivity picker = Robolectric.buildActivity(CategoryActivity.class, opened).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.lv_category);
        StandIns.await(() -> list.getAdapter().getCount() > 0);
        int wreck = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The picker's items are plain strings matched by name, and the loop keeps the last
            // index that matches.
            wreck = "Wreck".equals(list.getAdapter().getItem(i)) ? i : wreck;
        }
        list.setItemChecked(wreck, true);
        picker.findViewById(R.id.title_view).findViewById(R.id.view_right).performClick();
        // Replaying the picker's result under the same start intent is what delivers the chosen
        // category back to the form.
        shadowOf(auth).receiveResult(opened, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        submit.performClick();
        // With the category set, the only check left is the licence photo.
        assertEquals(auth.getString(R.string.shop_auth_shop_pic_null), ShadowToast.getTextOfLatestToast());

        // The licence photo: picked from the album, then cropped.
        auth.findViewById(R.id.activity_shop_auth_shop_pic_1_layout).performClick();
        // photoBtn takes the album path, and the crop helper then supplies the image the form
        // uploads.
        ShadowDialog.getLatestDialog().findViewById(R.id.photoBtn).performClick();
        ClipPictureTest.cropWhatThePhoneGives(auth);
        StandIns.awaitQuiet();

        submit.performClick();
        // The activity finishes once the submission succeeds, so records are read only after that.
        StandIns.await(auth::isFinishing);
        Map<String, Object> sent = null;
        for (Map<String, Object> r : Seeds.all(api, "shopAuth")) {
            // Every shopAuth record is scanned, and the one carrying this run's name is kept.
            sent = name.equals(r.get("name")) ? r : sent;
        }
        assertNotNull(sent);
        // Checking the company radio button is sent as shop_type "1".
        assertEquals("1", sent.get("shop_type"));
        assertEquals("501", sent.get("category_ids"));
        assertEquals("555-1", sent.get("contact"));
        assertEquals(user.getUserNo(), sent.get("c_user_no"));
        // Only the /upload/ prefix is checked, because the file part of the stored path is not
        // fixed.
        assertTrue(String.valueOf(sent.get("photo_url")).startsWith("/upload/"));
    }

    @Test
    public void photoTakenThroughTheAddPhotoButtonIsTheShopsPhoto() throws Exception {
        ShopAuthActivity auth = Robolectric.buildActivity(ShopAuthActivity.class).setup().visible().get();
        StandIns.tap(auth.findViewById(R.id.activity_shop_auth_shop_pic_2_layout));
        // recordBtn takes the camera path, instead of the album path used in the first test.
        StandIns.tap(ShadowDialog.getLatestDialog().findViewById(R.id.recordBtn));
        ClipPictureTest.cropWhatThePhoneGives(auth);
        // Once a photo is set, the change-photo layout shows and the first empty photo slot is
        // hidden.
        assertEquals(android.view.View.VISIBLE, auth.findViewById(R.id.changePhotoLayout).getVisibility());
        assertEquals(android.view.View.GONE, auth.findViewById(R.id.activity_shop_auth_shop_pic_1_layout).getVisibility());
    }
}
