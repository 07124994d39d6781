/*
 * Feeds PhotoAlbumActivity a made-up media index through the Images provider, registered under the
 * "media" authority, then drives the album grid and the photo picker. The test checks that rows
 * sharing a bucket id form one album, that a row whose file does not exist is not counted, and
 * that tapping an album starts PhotoSelectActivity for a result with the album and limits in its
 * extras. pickFromTheAlbums goes from albums to picker and back, handing each result to the screen
 * that opened it by hand.
 */
package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The phone's albums: images are grouped by album, missing files left out; an album opens the picker with its photos. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumTest {

	/** The device's image index, as the media provider answers it. */
	public static class Images extends StandIns.Rows {
		/**
		 * The rows are static and read by the provider on every query, so each use clears them
		 * before adding.
		 */
		static final List<Object[]> rows = new ArrayList<Object[]>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// The columns are fixed and the projection is ignored, so each row must follow this
			// order: name, latitude, longitude, id, bucket id, bucket name, file path.
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DISPLAY_NAME,
					MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE, MediaStore.Images.Media._ID,
					MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA});
			for (Object[] row : rows) {
				cursor.addRow(row);
			}
			return cursor;
		}
	}

	/**
	 * The user picks the phone's photo at path in the albums that the opener started: its album,
	 * the photo checked and sent; the pick goes back to the opener through the albums.
	 */
	public static void pickFromTheAlbums(Activity opener, String path) {
		Images.rows.clear();
		// A single row with id 1 in bucket "1", so the albums grid holds one album.
		Images.rows.add(new Object[] {new File(path).getName(), 0, 0, 1, "1", "Camera", path});
		Robolectric.setupContentProvider(Images.class, "media");
		ShadowActivity.IntentForResult albums = shadowOf(opener).getNextStartedActivityForResult();
		// The opener must already have started the albums screen for a result before this is
		// called.
		assertEquals(PhotoAlbumActivity.class.getName(), albums.intent.getComponent().getClassName());
		PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class, albums.intent).setup().get();
		GridView grid = (GridView) album.findViewById(R.id.grid_photo_album);
		Members.await("the albums", () -> grid.getAdapter() != null);
		// Item 0 is the only album, since the index holds one photo.
		grid.performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult pick = shadowOf(album).getNextStartedActivityForResult();
		PhotoSelectActivity select = Robolectric.buildActivity(PhotoSelectActivity.class, pick.intent).setup().get();
		GridView photos = (GridView) select.findViewById(R.id.grid_photo_select);
		// getView with a null convertView builds a fresh cell, and its checkbox click marks the
		// photo.
		photos.getAdapter().getView(0, null, photos).findViewById(R.id.checkbox).performClick();
		select.findViewById(R.id.btn_photo_select).performClick();
		Members.await("the picked photo", select::isFinishing);
		// Results go back in reverse order of opening: the picker's to the albums screen, then the
		// albums screen's to the opener.
		shadowOf(album).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		shadowOf(opener).receiveResult(albums.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
	}

	/**
	 * Creates an empty file in the cache directory so that its path exists, and returns that path.
	 */
	private static String image(String name) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		f.createNewFile();
		return f.getPath();
	}

	@Test
	public void albumsAreGroupedAndOneOpensThePicker() throws Exception {
		Members.signIn("Album");
		Images.rows.clear();
		Images.rows.add(new Object[] {"a.jpg", 0, 0, 1, "10", "Reef", image("a.jpg")});
		Images.rows.add(new Object[] {"b.jpg", 0, 0, 2, "10", "Reef", image("b.jpg")});
		// This row shares bucket "10" but its path does not exist, so it must not be counted.
		Images.rows.add(new Object[] {"gone.jpg", 0, 0, 3, "10", "Reef", "/no/such/gone.jpg"});
		Images.rows.add(new Object[] {"c.jpg", 0, 0, 4, "20", "Boat", image("c.jpg")});
		Robolectric.setupContentProvider(Images.class, "media");

		PhotoAlbumActivity screen = Robolectric.buildActivity(PhotoAlbumActivity.class).setup().get();
		GridView grid = (GridView) screen.findViewById(R.id.grid_photo_album);
		Members.await("the albums", () -> grid.getAdapter() != null);
		// Two albums: Reef (bucket "10") and Boat (bucket "20").
		assertEquals(2, grid.getAdapter().getCount());
		// The album order is not fixed, so Reef's index is found by name.
		int reef = "Reef".equals(((PhotoAlbumBean) grid.getAdapter().getItem(0)).getName()) ? 0 : 1;
		// Reef counts "2", for a.jpg and b.jpg; the missing gone.jpg is left out.
		assertEquals("2", ((PhotoAlbumBean) grid.getAdapter().getItem(reef)).getCount());

		grid.performItemClick(null, reef, reef);
		ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(PhotoSelectActivity.class.getName(), asked.intent.getComponent().getClassName());
		// The picker is started with request code 29 and a maximum count of 9, and gets the tapped
		// album as a serializable extra.
		assertEquals(29, asked.requestCode);
		assertEquals(9, asked.intent.getIntExtra(screen.getString(R.string.key_max_count), 0));
		assertEquals("Reef", ((PhotoAlbumBean) asked.intent.getSerializableExtra(screen.getString(R.string.key_data))).getName());
	}
}
