/*
 * Seeds ten media rows, each pointing at a small JPEG written to the cache directory, and opens
 * the album screen on them. It taps the first album and starts the select screen with the intent
 * the album screen asked a result for. Nine photos are checked and a tenth is refused. A padded
 * note is typed and the pick submitted. The select screen's result is handed back to the album
 * screen, whose own result must carry nine existing paths and the trimmed note.
 */
package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.PhotoAlbumActivity;
import com.cybedor.diver.activity.PhotoSelectActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Picking photos from an album as the albums open it: the checked photos and the note go back through the albums; a pick past the limit of nine is refused. */
@RunWith(RobolectricTestRunner.class)
public class PhotoSelectTest {

	/**
	 * Writes a real 40 by 30 JPEG, so each media row points at a file that the final File.exists
	 * check can find.
	 */
	private static String photo(String name) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xff3366cc);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return f.getPath();
	}

	private static CheckBox box(GridView grid, int position) {
		// With a null convertView the adapter builds a fresh cell bound to this position, so
		// clicking its checkbox goes through the adapter's own listener.
		View cell = grid.getAdapter().getView(position, null, grid);
		return (CheckBox) cell.findViewById(R.id.checkbox);
	}

	@Test
	public void checkedPhotosAndNoteGoBackThroughTheAlbumsAndTheLimitHolds() throws Exception {
		Members.signIn("Picker");
		// The rows list is static and shared with other tests, so it is cleared first or the grid
		// count of ten would not hold.
		PhotoAlbumTest.Images.rows.clear();
		for (int i = 1; i <= 10; i++) {
			// All ten rows share the fifth and sixth columns, so the first album lists all ten, as
			// the count checked below expects.
			PhotoAlbumTest.Images.rows.add(new Object[] {i + ".jpg", 0, 0, i, "1", "Camera", photo("pick" + i + ".jpg")});
		}
		// The "media" authority is the one MediaStore queries use, so the album screen's queries
		// reach these rows.
		Robolectric.setupContentProvider(PhotoAlbumTest.Images.class, "media");

		// as the albums open it, with their limit of nine
		PhotoAlbumActivity albums = Robolectric.buildActivity(PhotoAlbumActivity.class).setup().get();
		GridView list = (GridView) albums.findViewById(R.id.grid_photo_album);
		Members.await("the albums", () -> list.getAdapter() != null);
		list.performItemClick(null, 0, 0);
		// The intent the album screen started for a result is reused to build the select screen,
		// so the limit it passes applies.
		ShadowActivity.IntentForResult asked = shadowOf(albums).getNextStartedActivityForResult();
		PhotoSelectActivity screen = Robolectric.buildActivity(PhotoSelectActivity.class, asked.intent).setup().get();
		GridView grid = (GridView) screen.findViewById(R.id.grid_photo_select);
		assertEquals(10, grid.getAdapter().getCount());

		for (int i = 0; i < 9; i++) {
			box(grid, i).performClick();
		}
		assertTrue(((Button) screen.findViewById(R.id.btn_photo_select)).getText().toString().endsWith("(9)"));
		CheckBox tenth = box(grid, 9);
		tenth.performClick();
		// The tenth click comes after nine are checked, so it must leave the box unchecked and
		// raise a toast.
		assertFalse(tenth.isChecked());
		assertNotNull(ShadowToast.getTextOfLatestToast());

		((EditText) screen.findViewById(R.id.edit_photo_select)).setText(" Blue water ");
		screen.findViewById(R.id.btn_photo_select).performClick();
		Members.await("the picked photos", screen::isFinishing);
		// Robolectric does not pass results between activities itself; this feeds the select
		// screen's code and intent into the album screen.
		shadowOf(albums).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		assertEquals(Activity.RESULT_OK, shadowOf(albums).getResultCode());
		Intent result = shadowOf(albums).getResultIntent();
		// The paths come back as one comma-joined string, so nine picks split into nine entries.
		String[] paths = result.getStringExtra(screen.getString(R.string.key_img_path)).split(",");
		assertEquals(9, paths.length);
		for (String path : paths) {
			assertTrue(path, new File(path).exists());
		}
		assertEquals("Blue water", result.getStringExtra(screen.getString(R.string.key_notice)));
	}
}
