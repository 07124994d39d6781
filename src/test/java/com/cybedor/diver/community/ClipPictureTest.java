/*
 * Tests of ClipPictureActivity and of the screens that crop pictures with it: the profile avatar,
 * and the coach, shop and diver certification forms. Pictures are real 320×224 JPEGs written with
 * javax.imageio, so the crop screen has a bitmap to decode. The public cropWhatThePhoneGives()
 * plays out the whole exchange for an opener that has just asked the camera or the gallery. It
 * answers that request with a picture, expects the opener to start the clip screen next, saves the
 * crop and hands the clip's result back. Each form test then taps a picture slot, chooses a source
 * in the dialog, runs this helper and checks that the slot's ImageView now holds a bitmap.
 */
package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.ClipPictureActivity;
import com.cybedor.diver.activity.CoachAuthActivity;
import com.cybedor.diver.activity.CoachAuthFinishActivity;
import com.cybedor.diver.activity.DiverAuthUpLoadPhotoActivity;
import com.cybedor.diver.activity.ShopAuthActivity;
import com.cybedor.diver.activity.ShopAuthFinishActivity;
import com.cybedor.diver.activity.UserInfoActivity;
import com.cybedor.diver.bean.ClipPictureBean;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.courses.CoachAuthTest;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.FileUtils;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Clipping a picture as the diver certification opens it: the picture is shown, saving writes the crop under the given name and returns its paths; the profile's avatar and the coach, shop and permit forms (and the coach's sent certification, changed) get their crops. */
@RunWith(RobolectricTestRunner.class)
public class ClipPictureTest {

	@Test
	public void pictureIsShownAndSavedUnderTheGivenName() throws Exception {
		Members.signIn("Clipper");
		File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "permit.jpg");
		// A 320×224 black JPEG is written into the app cache as the source picture.
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(320, 224, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", source);
		// The temp, image and thumbnail folders are created first, so saving the crop has
		// somewhere to write.
		for (String dir : new String[] {AppConfig.tempDir, AppConfig.imageDir, AppConfig.thumbnailDir}) {
			new File(dir).mkdirs();
		}
		ClipPictureBean clip = new ClipPictureBean();
		// Output 96×67 and aspect 200:140 keep nearly the same ratio: 96/67 ≈ 1.433 and 200/140 ≈
		// 1.429.
		clip.setOutputX(96);
		clip.setOutputY(67);
		clip.setAspectX(200);
		clip.setAspectY(140);
		clip.setSrcPath(source.getPath());
		Intent intent = new Intent();
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.key_aspect), clip);
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.key_choice), "1");
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.key_target), "permit-up.jpg");
		ClipPictureActivity screen = Robolectric.buildActivity(ClipPictureActivity.class, intent).setup().visible().get();
		ImageView image = (ImageView) screen.findViewById(R.id.image_view);
		Members.await("the picture", () -> StandIns.bitmapWidth(image) > 0);
		// The view shows the source at its full 320-pixel width, not the 96-pixel output size.
		assertEquals(320, StandIns.bitmapWidth(image));

		screen.findViewById(R.id.btn_save).performClick();
		// Saving finishes the screen at once, so these checks run right after the click without
		// waiting.
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		Intent result = shadowOf(screen).getResultIntent();
		assertNotNull(result);
		// The returned path is the image folder joined with the name given under key_target.
		assertEquals(AppConfig.imageDir + "permit-up.jpg", result.getStringExtra(screen.getString(R.string.key_image_path)));
		assertTrue(new File(AppConfig.imageDir + "permit-up.jpg").isFile());
	}

	/**
	 * Answers the camera or the gallery that the opener started: the picture is written where the
	 * camera was told to write it, or handed back as the gallery's file. The clip screen that the
	 * opener then starts crops it, and its result goes back to the opener.
	 */
	public static void cropWhatThePhoneGives(Activity opener) throws Exception {
		// This is the camera or gallery request that the opener has just started for a result.
		ShadowActivity.IntentForResult pick = shadowOf(opener).getNextStartedActivityForResult();
		// Only a camera request carries EXTRA_OUTPUT, so a null here means the gallery was asked
		// and the picture goes to picked.jpg in the cache.
		Uri output = pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File picture = output != null ? new File(output.getPath()) : new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
		// The camera's target folder may not exist yet, so it is created before the JPEG is
		// written.
		picture.getParentFile().mkdirs();
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(320, 224, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", picture);
		// The camera answers with no data intent because it wrote the file itself, while the
		// gallery answers with the file's Uri as data.
		shadowOf(opener).receiveResult(pick.intent, Activity.RESULT_OK, output != null ? null : new Intent().setData(Uri.fromFile(picture)));
		// Handling that answer must make the opener start the clip screen for a result, which the
		// next assertion checks.
		ShadowActivity.IntentForResult asked = shadowOf(opener).getNextStartedActivityForResult();
		assertEquals(ClipPictureActivity.class.getName(), asked.intent.getComponent().getClassName());
		if (output != null) {
			// the crop is handed the file the camera wrote
			ClipPictureBean size = (ClipPictureBean) asked.intent.getSerializableExtra(opener.getString(R.string.key_aspect));
			assertEquals(picture.getPath(), size.getImagePath());
		}
		ClipPictureActivity clip = Robolectric.buildActivity(ClipPictureActivity.class, asked.intent).setup().visible().get();
		ImageView image = (ImageView) clip.findViewById(R.id.image_view);
		// Waiting for exactly 320 pixels confirms that the clip screen decoded the picture just
		// written.
		Members.await("the picture", () -> StandIns.bitmapWidth(image) == 320);
		clip.findViewById(R.id.btn_save).performClick();
		// The clip's result code and intent go back under the intent the opener asked with, so it
		// fills its own picture slot.
		shadowOf(opener).receiveResult(asked.intent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
	}

	private static int id(String name) {
		// A view id is resolved from its resource name at run time; getIdentifier returns 0 when
		// no such name exists.
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
	}

	private static boolean shows(ImageView image) {
		return StandIns.bitmapWidth(image) > 0;
	}

	@Test
	public void avatarTakenOnTheProfileIsCroppedAndUploaded() throws Exception {
		Members.signIn("Portrait");
		FileUtils.initStorageDirs();
		UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		profile.findViewById(R.id.userinfo_avatar_cell).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_view_listview)).performItemClick(null, 0, 0);
		cropWhatThePhoneGives(profile);
		// The upload happens after the crop and asynchronously, so the test polls until the
		// current user's portrait is a server path under "/upload/".
		Members.await("the uploaded avatar", () -> String.valueOf(TApplication.currentUser.getPortrait()).startsWith("/upload/"));
	}

	@Test
	public void certificationPhotosAreCroppedForEachForm() throws Exception {
		Members.signIn("Certifier");
		FileUtils.initStorageDirs();
		// the coach's certificate from the camera, its second page from the album
		CoachAuthActivity coach = Robolectric.buildActivity(CoachAuthActivity.class).setup().get();
		coach.findViewById(R.id.ll_photo1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnCamera).performClick();
		cropWhatThePhoneGives(coach);
		assertTrue(shows((ImageView) coach.findViewById(R.id.iv_pic1)));
		coach.findViewById(R.id.ll_photo2).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnAlbum).performClick();
		cropWhatThePhoneGives(coach);
		assertTrue(shows((ImageView) coach.findViewById(R.id.iv_pic2)));

		// the shop's picture from the camera, and on another form from the album
		for (int source : new int[] {R.id.recordBtn, R.id.photoBtn}) {
			// A fresh shop form is built for each source button, so every pass starts with an
			// empty picture slot.
			ShopAuthActivity shop = Robolectric.buildActivity(ShopAuthActivity.class).setup().get();
			shop.findViewById(R.id.activity_shop_auth_shop_pic_1_layout).performClick();
			ShadowDialog.getLatestDialog().findViewById(source).performClick();
			cropWhatThePhoneGives(shop);
			assertTrue(shows((ImageView) shop.findViewById(R.id.headImage)));
		}

		// a sent shop certification, opened for changes, with a picture from the camera
		ShopAuthFinishActivity sent = Robolectric.buildActivity(ShopAuthFinishActivity.class).setup().get();
		sent.findViewById(R.id.view_right).performClick();
		sent.findViewById(R.id.aty_shop_auth_finish_add_photo_layout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_action_btn1).performClick();
		cropWhatThePhoneGives(sent);
		assertTrue(shows((ImageView) sent.findViewById(R.id.aty_shop_auth_finish_photo_view)));

		// the coach's sent certification, opened for changes: the permit's two sides, one from the camera, one from the album
		Map<String, Object> kept = CoachAuthTest.certification(Members.api(), TApplication.currentUser.getUserNo(), "3");
		// Both permit URLs are removed, so the later wait passes only once the submit writes new
		// "/upload/" paths into this same map.
		kept.remove("permit_up_url");
		kept.remove("permit_down_url");
		CoachAuthFinishActivity coachSent = Robolectric.buildActivity(CoachAuthFinishActivity.class).setup().visible().get();
		// The phone field turns enabled once the kept certification has loaded, and only then are
		// its picture slots tapped.
		Members.await("the certification", () -> coachSent.findViewById(R.id.et_coach_auth_upload_phone).isEnabled());
		// Each row names the slot to tap, the dialog button to choose and the ImageView to check;
		// all three are resolved by name through id().
		String[][] sides = {{"ll_coach_auth_upload_permit_up", "btn_diag_camera", "iv_coach_auth_upload_permit_up"},
				{"ll_coach_auth_upload_permit_down", "btn_diag_album", "iv_coach_auth_upload_permit_down"}};
		for (String[] side : sides) {
			StandIns.tap(coachSent.findViewById(id(side[0])));
			StandIns.tap(ShadowDialog.getLatestDialog().findViewById(id(side[1])));
			cropWhatThePhoneGives(coachSent);
			assertTrue(side[2], shows((ImageView) coachSent.findViewById(id(side[2]))));
		}
		// view_right submits the changed certification, which uploads both cropped sides.
		StandIns.tap(coachSent.findViewById(R.id.view_right));
		Members.await("the sides at the stand-in", () -> String.valueOf(kept.get("permit_up_url")).startsWith("/upload/")
				&& String.valueOf(kept.get("permit_down_url")).startsWith("/upload/"));

		// the diver's permit, its front from the camera
		DiverAuthUpLoadPhotoActivity permit = Robolectric.buildActivity(DiverAuthUpLoadPhotoActivity.class).setup().get();
		permit.findViewById(R.id.up_photo_container).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.pick_image_dialog_camera_button).performClick();
		cropWhatThePhoneGives(permit);
		// The front of the diver's permit must show a bitmap once its crop comes back.
		assertTrue(shows((ImageView) permit.findViewById(R.id.uplaod_photo_permit_up_front)));
	}
}
