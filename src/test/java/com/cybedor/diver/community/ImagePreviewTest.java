/*
 * Drives a chain of screens: the circle, the bar post, the photo picker, the camera and the image
 * preview. At each step the test takes the intent started for result from the shadow activity and
 * builds the next screen from it. The camera never runs: the test writes a 40 by 30 JPEG to the
 * output URI the picker asked for and returns RESULT_OK with no data. Results then flow back in
 * reverse, preview to picker and picker to post. The post is expected to end with the kept file
 * among its photos.
 */
package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.CircleActivity;
import com.cybedor.diver.activity.ImagePreviewActivity;
import com.cybedor.diver.activity.SelectPhotoActivity;
import com.cybedor.diver.activity.SendBarActivity;
import com.cybedor.diver.util.FileUtils;
import com.cybedor.diver.view.GetPhotosView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The bar post's camera photo, taken in the photo picker, goes through the preview: it shows the camera's image fitted to the screen, and saving hands the kept copy back to the post's photos. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {

	@Test
	public void cameraPhotoIsPreviewedAndAddedToThePost() throws Exception {
		Members.signIn("Shooter");
		FileUtils.initStorageDirs(); // as the app's sign-in does
		CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().get();
		circle.findViewById(R.id.btn_publish_post).performClick();
		SendBarActivity post = Robolectric.buildActivity(SendBarActivity.class, shadowOf(circle).getNextStartedActivityForResult().intent)
				.setup().get();

		// the post's photo button opens the picker, whose first tile is the camera
		post.findViewById(R.id.attach_photo).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
		// The picker's query is answered by Members.Pictures, registered under the "media"
		// authority that MediaStore URIs use. Its only path is a cache file that the shown code
		// never creates.
		Members.Pictures.paths = new String[] {new File(RuntimeEnvironment.getApplication().getCacheDir(), "none.jpg").getPath()};
		Robolectric.setupContentProvider(Members.Pictures.class, "media");
		SelectPhotoActivity picker = Robolectric.buildActivity(SelectPhotoActivity.class, pick.intent).setup().get();
		GridView grid = (GridView) picker.findViewById(R.id.grid);
		Members.await("the pictures", () -> grid.getAdapter() != null);
		grid.performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The shot's path comes from the EXTRA_OUTPUT URI in the camera intent. Its folders are
		// created because the test, not a camera app, writes the file.
		File shot = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		shot.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(shot)) {
			// A blank 40 by 30 ARGB bitmap is saved as JPEG at quality 90. These are the width and
			// height checked after fitting.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The result intent is null, as it is from a camera given EXTRA_OUTPUT, so the picker can
		// only find the shot through the path it chose itself.
		shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);
		ShadowActivity.IntentForResult asked = shadowOf(picker).getNextStartedActivityForResult();
		assertEquals(ImagePreviewActivity.class.getName(), asked.intent.getComponent().getClassName());
		// The preview is started for result with request code 15.
		assertEquals(15, asked.requestCode);

		ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, asked.intent).setup().get();
		ImageView image = (ImageView) preview.findViewById(R.id.image_view);
		Members.await("the previewed image", () -> StandIns.bitmapWidth(image) > 0);
		// The image matrix maps the bitmap's bounds to where the view draws them. If the matrix
		// scales by 2, the 40 by 30 rectangle becomes 80 by 60. The drawn size must be non-zero
		// and no taller than the view.
		RectF drawn = new RectF(0, 0, 40, 30); // the picture as the preview draws it, fitted to its room
		image.getImageMatrix().mapRect(drawn);
		assertTrue(drawn.toString(), drawn.width() > 0 && drawn.height() > 0 && image.getHeight() >= drawn.height());
		preview.findViewById(R.id.bt_right).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
		// The path under pamars_key_objectid in the preview's result must point to a file that
		// exists on disk.
		String kept = shadowOf(preview).getResultIntent().getStringExtra(preview.getString(R.string.pamars_key_objectid));
		assertTrue(new File(kept).exists());

		// The picker receives the preview's result first. Only then is the picker's own result
		// code and intent read and passed to the post under the picker's request intent.
		shadowOf(picker).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
		shadowOf(post).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		GetPhotosView photos = (GetPhotosView) post.findViewById(R.id.pick_photos);
		// Two entries are expected: the taken photo and one more. The first must be an existing
		// file.
		assertEquals(2, photos.photos.size());
		assertTrue(new File(photos.photos.get(0).getPath()).isFile());
	}
}
