/*
 * Drives the certification-finish screen against one seeded shopAuth record with no languages. The
 * record first loads into a locked form. The title bar's right view is then pressed three times,
 * and each press does something different: it unlocks the form, then it rejects an empty name with
 * a toast, then it sends the record. Between the second and third press, the type dialog and the
 * language picker change fields. The map that Seeds.add returned is read after the screen
 * finishes, so the asserts show what the submission wrote into that record.
 */
package com.cybedor.diver.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.SelectLanguageActivity;
import com.cybedor.diver.activity.ShopAuthFinishActivity;
import com.cybedor.diver.bean.Language;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Seeds;

/** A shop's certification as ShopAuth sends it (no languages): shown as kept, opened for changes by confirm, its languages picked, checked and sent again. */
@RunWith(RobolectricTestRunner.class)
public class ShopAuthFinishTest extends StandIns.Explorer {

    @Test
    public void certificationIsShownThenChangedWithItsLanguagesAndSentAgainAndAnEmptyNameGetsItsMessage() {
        // Language 7 is seeded so the picker has a row whose id the loop below can match. Its name
        // is what the finish screen must show after the pick.
        Seeds.add(api, "language", "id", "7", "name", "English");
        // The nanoTime suffix gives each run its own shop_auth_id. The asserts below expect
        // shop_type 0 to read as personal and verify_status 1 to read as waiting. No language_ids
        // is seeded, so a later 7 can only have come from the picker.
        Map<String, Object> kept = Seeds.add(api, "shopAuth", "shop_auth_id", "sa-" + System.nanoTime(),
                "c_user_no", user.getUserNo(), "name", "Old Reef", "shop_type", "0", "contact", "111",
                "category_ids", "501", "category_name", "Wreck", "photo_url", "/upload/licence.jpg", "verify_status", "1");
        ShopAuthFinishActivity finish = Robolectric.buildActivity(ShopAuthFinishActivity.class).setup().get();
        EditText name = (EditText) finish.findViewById(R.id.aty_shop_auth_finish_name_edit);
        // The form fills asynchronously, so the test waits for the name before reading other
        // fields, and awaitQuiet then lets remaining work settle.
        StandIns.await(() -> name.getText().toString().equals("Old Reef"));
        StandIns.awaitQuiet();
        assertEquals(finish.getString(R.string.personal),
                ((TextView) finish.findViewById(R.id.aty_shop_auth_finish_type_text)).getText().toString());
        assertEquals(finish.getString(R.string.verify_status_wait),
                ((TextView) finish.findViewById(R.id.aty_shop_auth_finish_verify_status)).getText().toString());
        // A loaded form stays locked until confirm is pressed once.
        assertFalse(name.isEnabled());

        android.view.View confirm = finish.findViewById(R.id.aty_title_view).findViewById(R.id.view_right);
        // The first press only switches the form into edit mode and sends nothing.
        confirm.performClick();
        assertTrue(name.isEnabled());
        name.setText("");
        // The second press, with an empty name, must stop at validation and show the shop-name
        // hint as a toast instead of sending.
        confirm.performClick();
        assertEquals(finish.getString(R.string.shop_name_hint), ShadowToast.getTextOfLatestToast());

        name.setText("New Reef");
        finish.findViewById(R.id.aty_shop_auth_finish_type_layout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals(finish.getString(R.string.company),
                ((TextView) finish.findViewById(R.id.aty_shop_auth_finish_type_text)).getText().toString());
        finish.findViewById(R.id.aty_shop_auth_finish_language_layout).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(finish).getNextStartedActivityForResult();
        assertEquals(SelectLanguageActivity.class.getName(), asked.intent.getComponent().getClassName());
        // receiveResult below replays this same intent, and Robolectric looks up this request code
        // from it when delivering the result.
        assertEquals(84, asked.requestCode);
        SelectLanguageActivity languages = Robolectric.buildActivity(SelectLanguageActivity.class, asked.intent).setup().get();
        ListView list = (ListView) languages.findViewById(R.id.languageListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched by language id, not by position, so list order does not matter;
            // clicking the row view built by the adapter selects that language.
            if (((Language) list.getAdapter().getItem(i)).getId() == 7) {
                list.getAdapter().getView(i, null, list).performClick();
                break;
            }
        }
        languages.findViewById(R.id.titleView).findViewById(R.id.view_right).performClick();
        // The picker's result intent is delivered by hand, because the two activities were built
        // separately.
        shadowOf(finish).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(languages).getResultIntent());
        assertEquals("English", ((TextView) finish.findViewById(R.id.aty_shop_auth_finish_language_text)).getText().toString());
        confirm.performClick();
        // The third press sends the edited record, and the screen finishes only after that, so the
        // map is read once isFinishing holds.
        StandIns.await(finish::isFinishing);
        assertEquals("New Reef", kept.get("name"));
        assertEquals("1", kept.get("shop_type"));
        assertEquals("7", kept.get("language_ids"));
        // category_ids was never edited, so it must be carried over unchanged from the loaded
        // record.
        assertEquals("501", kept.get("category_ids"));
    }
}
