package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.AlbumCoverActivity;
import com.cybedor.diver.activity.ImageBrowseActivity;
import com.cybedor.diver.interf.TApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.Seeds;

/** Choosing an album cover: the stand-in's cover groups are shown with their photos, and a photo opens the image browser, whose done button sets it and closes the cover screen. */
@RunWith(RobolectricTestRunner.class)
public class AlbumCoverTest {

	private static LinearLayout row(AlbumCoverActivity screen, String typeName) {
		LinearLayout container = (LinearLayout) screen.findViewById(R.id.layout_photo_container);
		for (int i = 0; i < container.getChildCount(); i++) {
			LinearLayout row = (LinearLayout) container.getChildAt(i);
			if (typeName.equals(((TextView) row.getChildAt(0)).getText().toString())) {
				return row;
			}
		}
		return null;
	}

	@Test
	public void coverGroupsAreShownAndAPhotoOpensTheBrowser() throws Exception {
		Members.signIn("Coverer");
		Seeds.add(Members.api(), "groupPhoto", "id", "31", "typeName", "Underwater",
				"content", "[{\"photo_id\":\"1\",\"photo_url\":\"/upload/c1.jpg\"},{\"photo_id\":\"2\",\"photo_url\":\"/upload/c2.jpg\"}]");

		AlbumCoverActivity screen = Robolectric.buildActivity(AlbumCoverActivity.class).setup().get();
		Members.await("the cover groups", () -> row(screen, "Underwater") != null);
		GridView grid = (GridView) row(screen, "Underwater").getChildAt(1);
		assertEquals(2, grid.getAdapter().getCount());

		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		assertNotNull(asked);
		assertEquals(ImageBrowseActivity.class.getName(), asked.intent.getComponent().getClassName());
		assertEquals(52, asked.requestCode);
		// opened in preview mode (its done button sets the cover) with the photos on the file host
		assertTrue(asked.intent.getBooleanExtra(screen.getString(R.string.key_previewable), false));
		assertEquals(System.getProperty("diver.file.url") + "/upload/c2.jpg", TApplication.pendingKeys.get(1));
		assertEquals(1, TApplication.activeCount);

		// its done button sets the shown photo as the cover, and the cover screen closes
		ImageBrowseActivity browser = Robolectric.buildActivity(ImageBrowseActivity.class, asked.intent).setup().get();
		browser.findViewById(R.id.view_right).performClick();
		assertEquals("/upload/c2.jpg", TApplication.currentUser.getBackground());
		shadowOf(screen).receiveResult(asked.intent, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
		assertTrue(screen.isFinishing());
	}
}
