package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ImageView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.CircleActivity;
import com.cybedor.diver.activity.EditPostsActivity;
import com.cybedor.diver.activity.ImagePreviewActivity;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.widget.ConfirmDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Posting a photo with a note to the circle: the circle's camera photo, once previewed, opens the screen; publishing uploads it and sends its address and the note under the member; no text and no photo gets its message. */
@RunWith(RobolectricTestRunner.class)
public class EditPostsTest {

	@Test
	public void cameraPhotoFromTheCircleIsUploadedAndPosted() throws Exception {
		UserInfo member = Members.signIn("Circler");
		File camera = new File(AppConfig.tempImagePath);
		camera.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(camera)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().get();
		StandIns.awaitQuiet();
		// the camera has returned to the circle (request 10): the preview opens, and what it keeps opens the post screen
		ReflectionHelpers.callInstanceMethod(circle, "onActivityResult", ClassParameter.from(int.class, 10),
				ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
		ShadowActivity.IntentForResult previewAsked = shadowOf(circle).getNextStartedActivityForResult();
		ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, previewAsked.intent).setup().get();
		Members.await("the previewed image", () -> ((ImageView) preview.findViewById(R.id.image_view)).getDrawable() != null);
		preview.findViewById(R.id.bt_right).performClick();
		shadowOf(circle).receiveResult(previewAsked.intent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
		ShadowActivity.IntentForResult asked = shadowOf(circle).getNextStartedActivityForResult();
		EditPostsActivity screen = Robolectric.buildActivity(EditPostsActivity.class, asked.intent).setup().get();

		((EditText) screen.findViewById(R.id.edit_content)).setText("A reef shot");
		screen.findViewById(R.id.view_right).performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.custom_dialog_btn_1).performClick();
		Members.await("the post", screen::isFinishing);
		Map<String, Object> post = Members.find("friendCircle", "c_content", "A reef shot");
		assertEquals(member.getUserId(), post.get("n_user_id"));
		String photo = String.valueOf(post.get("c_photo_urls"));
		assertTrue(photo, photo.startsWith("/upload/") && !photo.contains(","));
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}

	@Test
	public void nothingToPostGetsItsMessage() throws Exception {
		Members.signIn("Silent");
		EditPostsActivity screen = Robolectric.buildActivity(EditPostsActivity.class).setup().get();
		screen.findViewById(R.id.view_right).performClick();
		assertEquals(screen.getString(R.string.edit_submit_nil), ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertTrue(Members.find("friendCircle", "n_user_id", "nobody") == null);
	}
}
