package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.CircleActivity;
import com.cybedor.diver.activity.ImageBrowsePreviewActivity;
import com.cybedor.diver.activity.SendBarActivity;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.view.GetPhotosView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Previewing picked photos: all start checked; unchecking one counts it off and going back returns its id for removal; two pictures kept in it reach the circle post that opened the picker, and the stand-in with it. */
@RunWith(RobolectricTestRunner.class)
public class ImageBrowsePreviewTest {

	@Test
	public void uncheckedPhotoIsReturnedForRemoval() throws Exception {
		Members.signIn("Previewer");
		// as the photo picker's done button opens it (ImageGridLayout.openImagePreview)
		TApplication.pendingKeys.clear();
		TApplication.pendingKeys.addAll(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"));
		TApplication.activeCount = 0;
		Intent intent = new Intent();
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.is_local_options), true);
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.is_white_theme), false);
		intent.putIntegerArrayListExtra(RuntimeEnvironment.getApplication().getString(R.string.browse_info),
				new ArrayList<Integer>(Arrays.asList(11, 12, 13)));
		ImageBrowsePreviewActivity screen = Robolectric.buildActivity(ImageBrowsePreviewActivity.class, intent).setup().get();
		Button done = (Button) screen.findViewById(R.id.btn_confirm);
		assertEquals(screen.getString(R.string.file_done) + " (3)", done.getText().toString());

		screen.findViewById(R.id.view_right).performClick();
		assertEquals(screen.getString(R.string.long_img_sure) + " (2)", done.getText().toString());

		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(Arrays.asList(11),
				shadowOf(screen).getResultIntent().getIntegerArrayListExtra(screen.getString(R.string.remove_keys)));
	}

	@Test
	public void picturesKeptInThePreviewReachTheCirclePost() throws Exception {
		Members.signIn("Keeper");
		CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().visible().get();
		StandIns.tap(circle.findViewById(R.id.view_right));
		ShadowActivity.IntentForResult asked = shadowOf(circle).getNextStartedActivityForResult();
		SendBarActivity post = Robolectric.buildActivity(SendBarActivity.class, asked.intent).setup().visible().get();
		// the post's photo button opens the picker, where two pictures are checked; its done button opens the preview
		post.findViewById(R.id.attach_photo).performClick(); // an image with no picture: no size to tap
		Members.pickAPicture(post, shadowOf(post).getNextStartedActivityForResult(), "reef.jpg", "wall.jpg");
		GetPhotosView photos = (GetPhotosView) post.findViewById(R.id.pick_photos);
		assertEquals(3, photos.photos.size()); // the two pictures and the add tile
		assertEquals(View.VISIBLE, photos.getVisibility());

		((EditText) post.findViewById(R.id.holdsay_input)).setText("Two from the wall");
		StandIns.tap(post.findViewById(R.id.view_right));
		StandIns.await("the post sent", post::isFinishing);
		StandIns.awaitQuiet();
		String sent = String.valueOf(Members.find("question", "c_question_content", "Two from the wall").get("c_question_img"));
		assertEquals(sent, 2, sent.split(",").length);
		assertTrue(sent, sent.startsWith("/upload/"));
	}
}
