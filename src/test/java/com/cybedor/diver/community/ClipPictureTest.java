package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.ClipPictureActivity;
import com.cybedor.diver.bean.ClipPictureBean;
import com.cybedor.diver.config.AppConfig;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Clipping a picture as the diver certification opens it: the picture is shown, saving writes the crop under the given name and returns its paths. */
@RunWith(RobolectricTestRunner.class)
public class ClipPictureTest {

	@Test
	public void pictureIsShownAndSavedUnderTheGivenName() throws Exception {
		Members.signIn("Clipper");
		File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "permit.jpg");
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(320, 224, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", source);
		for (String dir : new String[] {AppConfig.tempDir, AppConfig.imageDir, AppConfig.thumbnailDir}) {
			new File(dir).mkdirs();
		}
		ClipPictureBean clip = new ClipPictureBean();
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
		Members.await("the picture", () -> image.getDrawable() instanceof BitmapDrawable);
		assertEquals(320, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

		screen.findViewById(R.id.btn_save).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		Intent result = shadowOf(screen).getResultIntent();
		assertNotNull(result);
		assertEquals(AppConfig.imageDir + "permit-up.jpg", result.getStringExtra(screen.getString(R.string.key_image_path)));
		assertTrue(new File(AppConfig.imageDir + "permit-up.jpg").isFile());
	}
}
