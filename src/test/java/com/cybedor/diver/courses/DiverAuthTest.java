/*
 * Drives the diver certification screens under Robolectric against the test API server. Each next
 * screen is built from the intent the one before it started, because Robolectric does not start
 * it. Seeded institutions fill the form's pick dialogs. What was sent is read back through
 * DivingRecordApi.authenticateInfo, and the photo paths through the PHOTO_PATH preferences.
 * takePhoto plays one permit side's camera and crop round trip for both the photo step and the
 * finish page.
 */
package com.cybedor.diver.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.AuthenticationStartActivity;
import com.cybedor.diver.activity.ClipPictureActivity;
import com.cybedor.diver.activity.DiverAuthActivity;
import com.cybedor.diver.activity.DiverAuthFinishActivity;
import com.cybedor.diver.activity.ImageBrowseActivity;
import com.cybedor.diver.activity.DiverAuthUpLoadPhotoActivity;
import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.DiverAuthBean;
import com.cybedor.diver.interf.TApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.ApiServer;
import server.Seeds;

/** Diver certification from its start page: the institution and level picked are sent, then the photo step, whose upload opens the finish page, and the finish page's edit and Commit, after which one Edit opens the form again and the page opened again names the institution and level picked. */
@RunWith(RobolectricTestRunner.class)
public class DiverAuthTest {

	@Test
	public void pickedInstitutionAndLevelAreSentAndThePhotoStepOpens() throws Exception {
		String userNo = Divers.signIn("Cert").getUserNo();
		ApiServer api = StandIns.api();
		// The certifying institutions and their levels are the operator's data.
		List<Map<String, Object>> levels = new ArrayList<>();
		// The level_no values, not the names, are what the form must send, as the read-back after
		// the photo step checks.
		levels.add(Map.of("name", "Open Water", "lnameen", "Open Water", "level_no", "OW"));
		levels.add(Map.of("name", "Advanced", "lnameen", "Advanced", "level_no", "AOW"));
		Seeds.add(api, "institution", "name", "Ocean Schools", "institution_no", "OS", "levels", levels);

		// the certification start: its agreement's last word declines, its submit opens the form
		AuthenticationStartActivity start = Robolectric.buildActivity(AuthenticationStartActivity.class, new Intent()).setup().get();
		TextView agreement = (TextView) start.findViewById(R.id.tv_agreement);
		// The agreement shows the whole agreement string. The clickable span over its last
		// character is what declines.
		assertEquals(start.getString(R.string.str_authenticate_agreement), agreement.getText().toString());
		start.findViewById(R.id.btn_submit).performClick();
		Intent form = shadowOf(start).getNextStartedActivity();
		assertEquals(DiverAuthActivity.class.getName(), form.getComponent().getClassName());
		// A second start page is built so that declining does not finish the page whose submit was
		// already checked.
		AuthenticationStartActivity declined = Robolectric.buildActivity(AuthenticationStartActivity.class, new Intent()).setup().get();
		// The span found over the text's last character is clicked, and it must finish this page.
		CharSequence text = ((TextView) declined.findViewById(R.id.tv_agreement)).getText();
		((Spanned) text).getSpans(text.length() - 1, text.length(), ClickableSpan.class)[0].onClick(agreement);
		assertTrue(declined.isFinishing());

		DiverAuthActivity screen = Robolectric.buildActivity(DiverAuthActivity.class, form).setup().get();
		// Submitting before any pick only raises a toast made of the institution label followed by
		// the not-empty text.
		screen.findViewById(R.id.view_right).performClick();
		assertEquals(screen.getString(R.string.auth_org) + screen.getString(R.string.text_not_empty), ShadowToast.getTextOfLatestToast());

		// Each poll taps the row again until the dialog shows with rows, because the institutions
		// arrive by request after the form opens.
		Divers.await("the institutions", () -> {
			screen.findViewById(R.id.row_select_org).performClick();
			return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
					&& ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_view_listview) != null
					&& ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_view_listview)).getCount() > 0;
		});
		ListView orgs = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_view_listview);
		// Position 0 is the only seeded institution here, so its name fills tv_auth_org.
		orgs.performItemClick(null, 0, 0);
		assertEquals("Ocean Schools", ((TextView) screen.findViewById(R.id.tv_auth_org)).getText().toString());
		// Index 1 in the level dialog is the second seeded level, Advanced, whose level_no is AOW.
		screen.findViewById(R.id.row_select_level).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_view_listview)).performItemClick(null, 1, 1);
		assertEquals("Advanced", ((TextView) screen.findViewById(R.id.tv_level)).getText().toString());

		screen.findViewById(R.id.view_right).performClick();
		// peek waits without consuming the intent; the get below then takes it for the photo step.
		Divers.await("the photo step", () -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(DiverAuthUpLoadPhotoActivity.class.getName(), next.getComponent().getClassName());
		// Reading the form back from the server proves the numbers OS and AOW were sent, not the
		// display names.
		DiverAuthBean sent = (DiverAuthBean) new DivingRecordApi().authenticateInfo(userNo).getObject();
		assertEquals("OS", sent.getAuthOrgNo());
		assertEquals("AOW", sent.getLevelNo());
		assertEquals("3", sent.getAuthStatus()); // in review

		// the photo step: each panel asks for its side's photo, next leads to the finish page
		DiverAuthUpLoadPhotoActivity photos = Robolectric.buildActivity(DiverAuthUpLoadPhotoActivity.class, next).setup().get();
		StandIns.tap(photos.findViewById(R.id.up_photo_container));
		// Each panel opens the same pick dialog, and its camera button's label names that side:
		// front for the upper panel, back for the lower one.
		assertEquals(photos.getString(R.string.keys_pick_frontphoto),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pick_image_dialog_camera_button)).getText().toString());
		StandIns.tap(photos.findViewById(R.id.down_photo_container));
		assertEquals(photos.getString(R.string.keys_pick_backphoto),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pick_image_dialog_camera_button)).getText().toString());
		// The next button leads to the finish page even with no photo taken.
		photos.findViewById(R.id.uplaod_photo_next_button).performClick();
		Intent finish = shadowOf(photos).getNextStartedActivity();
		assertEquals(DiverAuthFinishActivity.class.getName(), finish.getComponent().getClassName());
		DiverAuthFinishActivity done = Robolectric.buildActivity(DiverAuthFinishActivity.class, finish).setup().get();
		// A positive height shows the finish page sized its front photo view at layout.
		assertTrue(done.findViewById(R.id.diver_info_page_iv_up_photo).getLayoutParams().height > 0);

		// both sides taken with the camera and cropped: the title's OK uploads them, then hands them to one finish page, which keeps them
		DiverAuthUpLoadPhotoActivity taken = Robolectric.buildActivity(DiverAuthUpLoadPhotoActivity.class, next).setup().get();
		String front = takePhoto(taken, R.id.up_photo_container, R.id.pick_image_dialog_camera_button);
		String back = takePhoto(taken, R.id.down_photo_container, R.id.pick_image_dialog_camera_button);
		// takePhoto leaves camera and crop intents queued. Clearing them lets the wait below see
		// only what the upload starts.
		shadowOf(taken).clearNextStartedActivities();
		taken.findViewById(R.id.view_right).performClick();
		Divers.await("the upload", () -> shadowOf(taken).peekNextStartedActivity() != null);
		Intent opened = shadowOf(taken).getNextStartedActivity();
		DiverAuthFinishActivity kept = Robolectric.buildActivity(DiverAuthFinishActivity.class, opened).setup().get();
		Divers.awaitRequests();
		// No second screen was started, so the upload opened exactly one finish page.
		assertNull(shadowOf(taken).getNextStartedActivity());
		// After the upload, the server's back permit (permitDown) is non-empty.
		assertTrue(((DiverAuthBean) new DivingRecordApi().authenticateInfo(userNo).getObject()).getPermitDown().length() > 0);
		SharedPreferences paths = kept.getSharedPreferences("PHOTO_PATH", Context.MODE_PRIVATE);
		// Paths are kept per user: each key is the front or back key string followed by the
		// current user's id.
		String frontKey = kept.getString(R.string.key_front_image) + TApplication.currentUser.getUserId();
		assertEquals(front, paths.getString(frontKey, ""));
		assertEquals(back, paths.getString(kept.getString(R.string.key_back_images) + TApplication.currentUser.getUserId(), ""));

		// the front photo, tapped, opens in the image browser (request 30)
		StandIns.tap(kept.findViewById(R.id.diver_info_page_rl_up_phco));
		assertEquals(ImageBrowseActivity.class.getName(), shadowOf(kept).getNextStartedActivityForResult().intent.getComponent().getClassName());

		// the finish page's edit: a new front photo taken is kept under the name the page reads
		kept.findViewById(R.id.view_right).performClick();
		String edited = takePhoto(kept, R.id.diver_info_page_rl_up_phco, R.id.custom_dialog_btn_take_take);
		kept.findViewById(R.id.view_right).performClick();
		assertEquals(edited, paths.getString(frontKey, ""));
		// Lets any request the edit started finish before the server is read again.
		Divers.awaitRequests();

		// edited again, a new back photo taken goes to the stand-in with the page's Commit, which the sent form then disables
		String backSent = ((DiverAuthBean) new DivingRecordApi().authenticateInfo(userNo).getObject()).getPermitDown();
		kept.findViewById(R.id.view_right).performClick();
		takePhoto(kept, R.id.diver_info_page_rl_down_phco, R.id.custom_dialog_btn_take_take);
		StandIns.tap(kept.findViewById(R.id.diver_info_page_btn_commit));
		Divers.awaitRequests();
		assertNotEquals(backSent, ((DiverAuthBean) new DivingRecordApi().authenticateInfo(userNo).getObject()).getPermitDown());
		// Once the form is sent, Commit stays disabled until the title's Edit is tapped again.
		assertFalse(kept.findViewById(R.id.diver_info_page_btn_commit).isEnabled());
		// one tap on the title's Edit opens the form again; the page opened again names the institution and level picked
		StandIns.tap(kept.findViewById(R.id.view_right));
		assertTrue(kept.findViewById(R.id.diver_info_page_btn_commit).isEnabled());
		// A fresh finish page built from the same intent loads the form from the server, so its
		// names show the picks survived the round trip.
		DiverAuthFinishActivity again = Robolectric.buildActivity(DiverAuthFinishActivity.class, opened).setup().get();
		Divers.awaitRequests();
		assertEquals("Ocean Schools", ((TextView) again.findViewById(R.id.diver_info_page_tv_org)).getText().toString());
		assertEquals("Advanced", ((TextView) again.findViewById(R.id.diver_info_page_tv_level)).getText().toString());
	}

	@Test
	public void anInstitutionWithoutLevelsIsPicked() throws Exception {
		Divers.signIn("NoLevels");
		// An empty levels list must not stop the institution itself from being picked.
		Seeds.add(StandIns.api(), "institution", "name", "Reef Guild", "institution_no", "RG", "levels", new ArrayList<>());
		AuthenticationStartActivity start = Robolectric.buildActivity(AuthenticationStartActivity.class, new Intent()).setup().get();
		StandIns.tap(start.findViewById(R.id.btn_submit));
		DiverAuthActivity screen = Robolectric.buildActivity(DiverAuthActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
		// Retried until the institutions have loaded into the dialog's list.
		Divers.await("the institutions", () -> {
			StandIns.tap(screen.findViewById(R.id.row_select_org));
			ListView orgs = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_view_listview);
			return orgs != null && orgs.getCount() > 0;
		});
		StandIns.tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_view_listview), 0);
		assertEquals("Reef Guild", ((TextView) screen.findViewById(R.id.tv_auth_org)).getText().toString());
	}

	/** A permit side's panel, its dialog's camera (the picture written where the camera is told), the crop saved; the crop's path. */
	private static String takePhoto(Activity photos, int panel, int cameraButton) throws Exception {
		// The panel tap opens the pick dialog, and its camera button starts the camera for a
		// result.
		StandIns.tap(photos.findViewById(panel));
		ShadowDialog.getLatestDialog().findViewById(cameraButton).performClick();
		// shoot writes a 320 x 224 JPEG to the camera's EXTRA_OUTPUT path and returns OK. The
		// screen then starts the crop for a result, taken next.
		Divers.shoot(photos, 320, 224);
		ShadowActivity.IntentForResult crop = shadowOf(photos).getNextStartedActivityForResult();
		ClipPictureActivity clip = Robolectric.buildActivity(ClipPictureActivity.class, crop.intent).setup().visible().get();
		// The crop screen loads the picture asynchronously; its bitmap width reaching 320 shows
		// the shot file is the picture on display.
		Divers.await("the picture taken", () -> StandIns.bitmapWidth((ImageView) clip.findViewById(R.id.image_view)) == 320);
		clip.findViewById(R.id.btn_save).performClick();
		// Robolectric does not pass results between separately built activities, so the crop's
		// result code and intent are handed to the calling screen here.
		shadowOf(photos).receiveResult(crop.intent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
		// The returned crop path is the value callers compare with the PHOTO_PATH entries.
		return shadowOf(clip).getResultIntent().getStringExtra(clip.getString(R.string.key_image_path));
	}
}
