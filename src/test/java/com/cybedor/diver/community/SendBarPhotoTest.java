package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.SendBarPhotoActivity;
import com.cybedor.diver.bean.UploadImageBean;
import com.cybedor.diver.view.GetPhotosView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The photo bar post: the location stand-in's place shows in the location bar, and the text reaches the stand-in under the member; a draft's photos and text are restored, and a photo picked with the add tile shows. */
@RunWith(RobolectricTestRunner.class)
public class SendBarPhotoTest {

	@Test
	public void locatedPostReachesTheStandIn() throws Exception {
		String userNo = Members.signIn("Locator").getUserNo();
		SendBarPhotoActivity screen = Robolectric.buildActivity(SendBarPhotoActivity.class).setup().get();
		TextView place = (TextView) screen.findViewById(R.id.locationView);
		Members.await("the place", () -> place.getText().length() > 0);
		assertEquals("SanyaJiyang", place.getText().toString());

		((EditText) screen.findViewById(R.id.contentEdit)).setText("Wall dive at West Island");
		assertEquals(String.valueOf(3000 - "Wall dive at West Island".length()),
				((TextView) screen.findViewById(R.id.wordCountView)).getText().toString());
		screen.findViewById(R.id.view_right).performClick();
		Members.await("the post", () -> {
			try {
				return Members.find("question", "c_question_content", "Wall dive at West Island") != null;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		Map<String, Object> post = Members.find("question", "c_question_content", "Wall dive at West Island");
		assertEquals(userNo, post.get("c_question_c_user_no"));
		Members.await("the screen closing", screen::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}

	@Test
	public void draftIsRestoredAndAPickedPhotoShows() throws Exception {
		Members.signIn("Restorer");
		// nothing opens it yet: as a caller would with a kept draft's photos and text
		Intent intent = new Intent();
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.param_photo_paths), "/sdcard/a.jpg,/sdcard/b.jpg");
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.param_content), "Kept draft");
		SendBarPhotoActivity screen = Robolectric.buildActivity(SendBarPhotoActivity.class, intent).setup().get();
		GetPhotosView photos = (GetPhotosView) screen.findViewById(R.id.getPhotosView);
		assertEquals(Arrays.asList("/sdcard/b.jpg", "/sdcard/a.jpg", null), paths(photos));
		assertEquals("Kept draft", ((EditText) screen.findViewById(R.id.contentEdit)).getText().toString());

		// the add tile opens the photo picker; what it hands back takes the grid's place
		photos.gridView.performItemClick(null, 2, 2);
		Members.pickAPicture(screen, shadowOf(screen).getNextStartedActivityForResult());
		assertEquals(2, photos.photos.size());
		assertTrue(new File(photos.photos.get(0).getPath()).isFile());
	}

	private static List<String> paths(GetPhotosView photos) {
		List<String> out = new ArrayList<String>();
		for (UploadImageBean p : photos.photos) {
			out.add(p.getPath());
		}
		return out;
	}
}
