package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.ChatActivityTest;
import com.cybedor.diver.activity.EditPostsActivity;
import com.cybedor.diver.activity.ImagePreviewActivity;
import com.cybedor.diver.bean.UserInfo;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** Posting a photo with a note to the circle: no text and no photo gets its message, and a photo from the screen's camera uploads while the screen goes on. (Nothing asks the circle's or the album's camera or pickers for the results that open the screen with a photo.) */
@RunWith(RobolectricTestRunner.class)
public class EditPostsTest {

	@Test
	public void nothingToPostGetsItsMessage() throws Exception {
		Members.signIn("Silent");
		EditPostsActivity screen = Robolectric.buildActivity(EditPostsActivity.class).setup().get();
		screen.findViewById(R.id.view_right).performClick();
		assertEquals(screen.getString(R.string.edit_submit_nil), ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertTrue(Members.find("friendCircle", "n_user_id", "nobody") == null);
	}

	@Test
	public void cameraPhotoUploadsWhileTheScreenGoesOn() throws Exception {
		UserInfo me = Members.signIn("Snapper");
		EditPostsActivity screen = Robolectric.buildActivity(EditPostsActivity.class).setup().visible().get();
		GridView grid = (GridView) screen.findViewById(R.id.edit_gridview);
		StandIns.tapRow(grid, grid.getCount() - 1); // the add cell opens the camera
		ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
		ImagePreviewActivity preview = ChatActivityTest.keepAShot(screen, camera);
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
		assertEquals(2, grid.getAdapter().getCount());

		// the server is slow to answer: the publish tap returns at once and the upload goes on meanwhile
		ApiServer api = Members.api();
		CountDownLatch busy = new CountDownLatch(1);
		Thread slow = new Thread(() -> {
			synchronized (api) {
				busy.countDown();
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		});
		slow.start();
		busy.await();
		long tapped = System.currentTimeMillis();
		StandIns.tap(screen.findViewById(R.id.view_right));
		assertTrue("the publish tap waited for the upload", System.currentTimeMillis() - tapped < 1500);
		slow.join();

		Members.await("the publish dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1).performClick();
		Members.await("the post sent", screen::isFinishing);
		Map<String, Object> post = Members.find("friendCircle", "n_user_id", me.getUserId());
		assertTrue(String.valueOf(post), post != null && String.valueOf(post.get("c_photo_urls")).startsWith("/upload/"));
	}
}
