package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.PhotoAlbumActivity;
import com.cybedor.diver.activity.PhotoSelectActivity;
import com.cybedor.diver.bean.PhotoAlbumBean;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The phone's albums: images are grouped by album, missing files left out; an album opens the picker, whose pick goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumTest {

	/** The device's image index, as the media provider answers it. */
	public static class Images extends StandIns.Rows {
		static final MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.Images.Media.DISPLAY_NAME,
				MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE, MediaStore.Images.Media._ID,
				MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA});

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			return rows;
		}
	}

	private static String image(String name) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		f.createNewFile();
		return f.getPath();
	}

	@Test
	public void albumsAreGroupedAndOneOpensThePicker() throws Exception {
		Members.signIn("Album");
		Images.rows.addRow(new Object[] {"a.jpg", 0, 0, 1, "10", "Reef", image("a.jpg")});
		Images.rows.addRow(new Object[] {"b.jpg", 0, 0, 2, "10", "Reef", image("b.jpg")});
		Images.rows.addRow(new Object[] {"gone.jpg", 0, 0, 3, "10", "Reef", "/no/such/gone.jpg"});
		Images.rows.addRow(new Object[] {"c.jpg", 0, 0, 4, "20", "Boat", image("c.jpg")});
		Robolectric.setupContentProvider(Images.class, "media");

		PhotoAlbumActivity screen = Robolectric.buildActivity(PhotoAlbumActivity.class).setup().get();
		GridView grid = (GridView) screen.findViewById(R.id.grid_photo_album);
		Members.await("the albums", () -> grid.getAdapter() != null);
		assertEquals(2, grid.getAdapter().getCount());
		int reef = "Reef".equals(((PhotoAlbumBean) grid.getAdapter().getItem(0)).getName()) ? 0 : 1;
		assertEquals("2", ((PhotoAlbumBean) grid.getAdapter().getItem(reef)).getCount());

		grid.performItemClick(null, reef, reef);
		ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(PhotoSelectActivity.class.getName(), asked.intent.getComponent().getClassName());
		assertEquals(29, asked.requestCode);
		assertEquals(9, asked.intent.getIntExtra(screen.getString(R.string.key_max_count), 0));
		assertEquals("Reef", ((PhotoAlbumBean) asked.intent.getSerializableExtra(screen.getString(R.string.key_data))).getName());

		// the picker's result goes back to whoever opened the albums
		Intent picked = new Intent().putExtra("picked", "a.jpg");
		shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, picked);
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("a.jpg", shadowOf(screen).getResultIntent().getStringExtra("picked"));
	}
}
