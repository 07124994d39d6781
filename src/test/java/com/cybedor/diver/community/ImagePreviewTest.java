package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.ImagePreviewActivity;
import com.cybedor.diver.activity.SendBarActivity;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.view.GetPhotosView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The bar post's camera photo goes through the preview: it shows the camera's image, and saving hands the kept copy back to the post's photos. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {

	@Test
	public void cameraPhotoIsPreviewedAndAddedToThePost() throws Exception {
		Members.signIn("Shooter");
		File camera = new File(AppConfig.cameraImagePath);
		camera.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(camera)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Intent open = new Intent();
		open.putExtra(RuntimeEnvironment.getApplication().getString(R.string.label_bundle_flag), 1);
		SendBarActivity post = Robolectric.buildActivity(SendBarActivity.class, open).setup().get();

		// the camera has returned to the post screen (request 10)
		ReflectionHelpers.callInstanceMethod(post, "onActivityResult", ClassParameter.from(int.class, 10),
				ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
		ShadowActivity.IntentForResult asked = shadowOf(post).getNextStartedActivityForResult();
		assertEquals(ImagePreviewActivity.class.getName(), asked.intent.getComponent().getClassName());
		assertEquals(15, asked.requestCode);

		ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, asked.intent).setup().get();
		ImageView image = (ImageView) preview.findViewById(R.id.image_view);
		Members.await("the previewed image", () -> image.getDrawable() != null);
		preview.findViewById(R.id.bt_right).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
		Intent result = shadowOf(preview).getResultIntent();
		String kept = result.getStringExtra(preview.getString(R.string.pamars_key_objectid));
		assertTrue(new File(kept).exists());

		shadowOf(post).receiveResult(asked.intent, Activity.RESULT_OK, result);
		GetPhotosView photos = (GetPhotosView) post.findViewById(R.id.pick_photos);
		assertEquals(2, photos.photos.size());
		assertEquals(result.getStringExtra(preview.getString(R.string.pamars_key_objecttype)),
				photos.photos.get(0).getThumPath());
	}
}
