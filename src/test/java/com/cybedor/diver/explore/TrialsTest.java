/*
 * Exercises the equipment-trial screens against records seeded in the api server. It covers the
 * trial details screen and its action button, withdrawing an application, listing reports and
 * opening one, writing a report with an album photo, the trial application form, and the
 * express-number form. Each test seeds data under a nanoTime suffix, starts its screen with an
 * intent built by extras, drives clicks and dialogs, and reads the server's records back through
 * find to check what was sent. Each form test first submits an incomplete form and expects the
 * inputfull_error toast. The Images provider serves a fixed cursor so that the album picker has a
 * photo to list.
 */
package com.cybedor.diver.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.PhotoAlbumActivity;
import com.cybedor.diver.activity.PhotoSelectActivity;
import com.cybedor.diver.bean.PhotoAlbumBean;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.EquipBean;
import com.cybedor.diver.equiptrial.TrialEquipDetailsActivity;
import com.cybedor.diver.equiptrial.TrialPerfectionApplyInfoActivity;
import com.cybedor.diver.equiptrial.TrialReportDetailsActivity;
import com.cybedor.diver.equiptrial.TrialReportsSingleActivity;
import com.cybedor.diver.equiptrial.WriteExpressNumberActivity;
import com.cybedor.diver.equiptrial.WriteTrialReportActivity;
import com.cybedor.diver.view.GetPhotosView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import server.Seeds;

/** Equipment trials: a trial's details and its action, the reports, writing one with an album photo, the application, the express number. */
@RunWith(RobolectricTestRunner.class)
public class TrialsTest extends StandIns.Explorer {

    /**
     * Seeds a trial with fixed fields. Only applyFlag and applyStatus vary, and they decide the
     * action button: "0","0" gives the view-reports button, while "1","0" together with an
     * application by the user gives the button whose click asks to withdraw. Its two images are
     * what the two page dots below count.
     */
    private Map<String, Object> trial(String id, String equipId, String applyFlag, String applyStatus) {
        return Seeds.add(api, "trial", "trial_id", id, "equip_id", equipId, "name", "Reg " + id, "brand", "Aqua",
                "price", "99", "quantity", "3", "status", "1", "apply_flag", applyFlag, "apply_status", applyStatus,
                "deadline", "2999-01-01", "signup_start", "2026-01-01", "signup_end", "2026-02-01",
                "images", java.util.List.of("/a.jpg", "/b.jpg"), "details", java.util.List.of("Size M"));
    }

    /**
     * Builds an intent from alternating key and value strings. The i + 1 < length test drops a
     * trailing key that has no value, so extras("a", "1", "b") puts only a=1.
     */
    private static Intent extras(String... pairs) {
        Intent intent = new Intent();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            intent.putExtra(pairs[i], pairs[i + 1]);
        }
        return intent;
    }

    /**
     * Linear scan that returns the first record in the collection whose field equals value, or
     * null if none does. The tests use the null result to show that a record is absent. The value
     * itself must not be null.
     */
    private static Map<String, Object> find(ApiServer api, String collection, String field, String value) {
        for (Map<String, Object> r : Seeds.all(api, collection)) {
            if (value.equals(r.get(field))) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void trialDetailsShowTheTrialAndItsButtonOpensTheReports() {
        String id = "t" + System.nanoTime();
        trial(id, "e-" + id, "0", "0");
        TrialEquipDetailsActivity detail = Robolectric.buildActivity(TrialEquipDetailsActivity.class,
                extras("trialBeanId", id)).setup().get();
        TextView name = (TextView) detail.findViewById(R.id.trial_make_name_text_view);
        // The details load asynchronously, so the test waits for the seeded name before checking
        // the rest of the screen.
        StandIns.await(() -> name.getText().toString().equals("Reg " + id));
        // One dot per image, and the seeded trial has two images.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.dots_layout)).getChildCount());

        Button action = (Button) detail.findViewById(R.id.include_trial_operation);
        assertEquals(detail.getString(R.string.trial_operation_view_reports), action.getText().toString());
        action.performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(TrialReportsSingleActivity.class.getName(), opened.getComponent().getClassName());
        // The reports screen is opened for the trial's equipment id, not for the trial id.
        assertEquals("e-" + id, opened.getStringExtra("equip_id"));
    }

    @Test
    public void cancellingAnApplicationWithdrawsItAndReloadsTheTrial() {
        String id = "t" + System.nanoTime();
        // An apply flag of "1", plus the application seeded next for this user, makes the screen
        // offer withdrawal.
        trial(id, "e-" + id, "1", "0");
        Seeds.add(api, "trialApply", "apply_id", "a-" + id, "trial_id", id, "c_user_no", user.getUserNo());
        TrialEquipDetailsActivity detail = Robolectric.buildActivity(TrialEquipDetailsActivity.class,
                extras("trialBeanId", id)).setup().get();
        Button action = (Button) detail.findViewById(R.id.include_trial_operation);
        // The button's text switching to dialog_title_string shows that the loaded trial offers
        // withdrawal. awaitQuiet then lets the remaining load work finish before the click.
        StandIns.await(() -> action.getText().toString().equals(detail.getString(R.string.dialog_title_string)));
        StandIns.awaitQuiet();

        action.performClick();
        // The latest dialog right after the click is the confirmation.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both conditions must hold: the application is gone from the server, and a new
        // AlertDialog other than the confirmation has appeared, which is the hint clicked next.
        StandIns.await(() -> find(api, "trialApply", "trial_id", id) == null
                && ShadowAlertDialog.getLatestDialog() != confirm && ShadowAlertDialog.getLatestDialog() instanceof AlertDialog);
        // The hint's button loads the trial again.
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the reload started by the hint's button to finish before the test ends.
        StandIns.awaitQuiet();
    }

    @Test
    public void reportsOfAnEquipmentAreListedAndOneOpensItsDetails() {
        String equip = "e" + System.nanoTime();
        // Two reports belong to this equipment and a third belongs to another one. The third must
        // not appear, which is why the await expects exactly two cards.
        Seeds.add(api, "trialReport", "report_id", "r1-" + equip, "equip_id", equip, "title", "Warm enough",
                "content", "Good at 20 m", "c_user_no", user.getUserNo(), "images", "/p1.jpg,/p2.jpg");
        Seeds.add(api, "trialReport", "report_id", "r2-" + equip, "equip_id", equip, "title", "Fits", "content", "Yes");
        Seeds.add(api, "trialReport", "report_id", "r3-" + equip, "equip_id", "other-" + equip, "title", "Other");
        TrialReportsSingleActivity reports = Robolectric.buildActivity(TrialReportsSingleActivity.class,
                extras("equip_id", equip)).setup().get();
        // The cards sit in the first child of the photofall view, not in the view itself.
        ViewGroup cards = (ViewGroup) ((ViewGroup) reports.findViewById(R.id.photofall)).getChildAt(0);
        StandIns.await(() -> cards.getChildCount() == 2);

        // The second card opens the first seeded report, as the title and content checks below
        // show.
        cards.getChildAt(1).performClick();
        Intent opened = shadowOf(reports).getNextStartedActivity();
        assertEquals(TrialReportDetailsActivity.class.getName(), opened.getComponent().getClassName());
        TrialReportDetailsActivity detail = Robolectric.buildActivity(TrialReportDetailsActivity.class, opened).setup().get();
        TextView content = (TextView) detail.findViewById(R.id.report_content);
        StandIns.await(() -> content.getText().toString().equals("Good at 20 m"));
        assertEquals("Warm enough", ((TextView) detail.findViewById(R.id.report_title)).getText().toString());
        StandIns.await(() -> ((android.widget.ListView) detail.findViewById(R.id.report_listview)).getAdapter() != null);
        // The two rows are the two comma-separated paths in the seeded images string.
        assertEquals(2, ((android.widget.ListView) detail.findViewById(R.id.report_listview)).getAdapter().getCount());
    }

    /** The phone's image index, as the media provider answers it. */
    public static class Images extends StandIns.Rows {
        /**
         * One static cursor shared across tests. Rows added to it stay for the rest of the JVM,
         * and addRow values must follow this column order.
         */
        static final MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE, MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA});

        /**
         * Ignores the uri, projection, selection and sort, and always answers with the same
         * cursor.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return rows;
        }
    }

    /**
     * Writes a real 40x30 JPEG at quality 90 into the app's cache dir and returns its path, which
     * goes into the DATA column so the picker can open an actual file.
     */
    private static String photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getPath();
    }

    @Test
    public void reportIsSentWithItsTextAndAlbumPhotoAndAnEmptyOneGetsTheFormsMessage() throws Exception {
        String equip = "e" + System.nanoTime();
        WriteTrialReportActivity write = Robolectric.buildActivity(WriteTrialReportActivity.class,
                extras("equipId", equip)).setup().get();
        // The submit button is the right-hand view inside the title bar.
        android.view.View submit = write.findViewById(R.id.title).findViewById(R.id.view_right);
        submit.performClick();
        assertEquals(write.getString(R.string.inputfull_error), ShadowToast.getTextOfLatestToast());

        ((EditText) write.findViewById(R.id.content_input)).setText("Kept me warm");
        // The counter shows the typed length: "Kept me warm" is 4 + 1 + 2 + 1 + 4 = 12 characters.
        assertEquals("12", ((TextView) write.findViewById(R.id.count_text)).getText().toString());

        // a photo from the album: the add tile, the album source, an album, a photo checked
        String bucket = "Trip " + System.nanoTime();
        // The values follow the cursor's columns: display name, latitude 0, longitude 0, _ID 1,
        // the bucket as both id and name, and the file path.
        Images.rows.addRow(new Object[] {"fin.jpg", 0, 0, 1, bucket, bucket, photo("fin.jpg")});
        // Registers Images under the "media" authority that MediaStore's content URIs use, so the
        // album screen's queries reach it.
        Robolectric.setupContentProvider(Images.class, "media");
        GetPhotosView photos = (GetPhotosView) write.findViewById(R.id.photosview);
        // Grid position 0 is the add tile, and position 1 in the dialog's list is the album
        // source.
        photos.gridView.performItemClick(null, 0, 0);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_view_listview)).performItemClick(null, 1, 1);
        Intent albums = shadowOf(write).getNextStartedActivityForResult().intent;
        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class, albums).setup().get();
        GridView albumGrid = (GridView) album.findViewById(R.id.grid_photo_album);
        StandIns.await("the albums", () -> albumGrid.getAdapter() != null);
        // Rows from earlier tests remain in the static cursor, so the loop clicks only the album
        // whose name is this run's bucket.
        for (int i = 0; i < albumGrid.getAdapter().getCount(); i++) {
            if (bucket.equals(((PhotoAlbumBean) albumGrid.getAdapter().getItem(i)).getName())) {
                albumGrid.performItemClick(null, i, i);
            }
        }
        Intent pick = shadowOf(album).getNextStartedActivityForResult().intent;
        PhotoSelectActivity select = Robolectric.buildActivity(PhotoSelectActivity.class, pick).setup().get();
        GridView photoGrid = (GridView) select.findViewById(R.id.grid_photo_select);
        // getView builds a fresh row for position 0 and clicks its checkbox, rather than looking
        // for the row on screen.
        photoGrid.getAdapter().getView(0, null, photoGrid).findViewById(R.id.checkbox).performClick();
        select.findViewById(R.id.btn_photo_select).performClick();
        StandIns.await("the picked photo", select::isFinishing);
        // The results travel back in order: the select screen's result goes to the album screen,
        // then the album's result goes to the writer.
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        shadowOf(write).receiveResult(albums, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        assertEquals(2, photos.photos.size());

        submit.performClick();
        StandIns.await(write::isFinishing);
        Map<String, Object> report = find(api, "trialReport", "equip_id", equip);
        assertEquals("Kept me warm", report.get("content"));
        // The images field contains a path separator, which shows that the picked photo was
        // uploaded with the report.
        assertTrue(String.valueOf(report.get("images")).contains("/"));
        assertEquals(user.getUserNo(), report.get("c_user_no"));
    }

    @Test
    public void applicationIsFilledFromTheLastOneAndSentAndAMissingFieldGetsTheFormsMessage() throws Exception {
        // The earlier application supplies the values the form is filled with. Its empty remark is
        // what makes the first submit fail below.
        Seeds.add(api, "trialApply", "apply_id", "old-" + System.nanoTime(), "c_user_no", user.getUserNo(),
                "name", "Ann", "phone", "555", "address", "1 Reef Rd", "zip", "100", "email", "ann@example.org",
                "bank", "Sea Bank", "account", "123", "remark", "");
        String id = "t" + System.nanoTime();
        // The trial id and price reach the form only through this EquipBean extra, and the price
        // is later checked on the sent application.
        EquipBean equip = (EquipBean) BaseBean.parseBean(EquipBean.class, new JSONObject().put("trial_id", id).put("price", "99"));
        Intent start = new Intent().putExtra("equipBean", equip);
        TrialPerfectionApplyInfoActivity apply = Robolectric.buildActivity(TrialPerfectionApplyInfoActivity.class,
                StandIns.parcel(start)).setup().get();
        EditText name = (EditText) apply.findViewById(R.id.name_input);
        StandIns.await(() -> name.getText().toString().equals("Ann"));
        StandIns.awaitQuiet();

        Button submit = (Button) apply.findViewById(R.id.submit_btn);
        submit.performClick();
        assertEquals(apply.getString(R.string.inputfull_error), ShadowToast.getTextOfLatestToast());
        // A rejected submit sends nothing, so no application exists for the new trial id yet.
        assertEquals(null, find(api, "trialApply", "trial_id", id));

        ((EditText) apply.findViewById(R.id.remark_input)).setText("Size M please");
        submit.performClick();
        StandIns.await(apply::isFinishing);
        Map<String, Object> sent = find(api, "trialApply", "trial_id", id);
        assertNotNull(sent);
        assertEquals("Size M please", sent.get("remark"));
        assertEquals("99", sent.get("price"));
    }

    @Test
    public void expressNumberIsSentWithItsCompanyAndWithoutACompanyGetsTheFormsMessage() {
        String equip = "e" + System.nanoTime();
        WriteExpressNumberActivity express = Robolectric.buildActivity(WriteExpressNumberActivity.class,
                extras("equipId", equip)).setup().get();
        ((EditText) express.findViewById(R.id.number_input)).setText("SF1234");
        Button save = (Button) express.findViewById(R.id.save_btn);
        save.performClick();
        assertEquals(express.getString(R.string.inputfull_error), ShadowToast.getTextOfLatestToast());

        express.findViewById(R.id.company_layout).performClick();
        // The second item in the company dialog is EMS, which is shown on the form and then sent.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("EMS", ((TextView) express.findViewById(R.id.company_name_text)).getText().toString());
        save.performClick();
        StandIns.await(express::isFinishing);
        Map<String, Object> sent = find(api, "express", "equip_id", equip);
        assertEquals("SF1234", sent.get("express_no"));
        assertEquals("EMS", sent.get("express_company_name"));
        assertTrue(user.getUserNo().equals(sent.get("c_user_no")));
    }
}
