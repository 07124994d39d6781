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
import com.cybedor.diver.activity.PhotoSelectActivity;
import com.cybedor.diver.bean.PhotoAlbumBean;
import com.cybedor.diver.bean.PhotoBean2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Picking photos from an album: the checked photo and the note go back to the caller; a pick past the limit is refused. */
@RunWith(RobolectricTestRunner.class)
public class PhotoSelectTest {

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
		View cell = grid.getAdapter().getView(position, null, grid);
		return (CheckBox) cell.findViewById(R.id.checkbox);
	}

	@Test
	public void checkedPhotoAndNoteGoBackAndTheLimitHolds() throws Exception {
		Members.signIn("Picker");
		PhotoAlbumBean album = new PhotoAlbumBean();
		album.setName("Camera");
		ArrayList<PhotoBean2> photos = new ArrayList<PhotoBean2>();
		photos.add(new PhotoBean2(1, photo("one.jpg")));
		photos.add(new PhotoBean2(2, photo("two.jpg")));
		album.setBitList(photos);

		// as the album list opens it, with a limit of one
		Intent intent = new Intent();
		intent.putExtra("key_data", album);
		intent.putExtra("key_max_count", 1);
		PhotoSelectActivity screen = Robolectric.buildActivity(PhotoSelectActivity.class, intent).setup().get();
		GridView grid = (GridView) screen.findViewById(R.id.grid_photo_select);
		assertEquals(2, grid.getAdapter().getCount());

		box(grid, 0).performClick();
		assertTrue(((Button) screen.findViewById(R.id.btn_photo_select)).getText().toString().endsWith("(1)"));
		CheckBox second = box(grid, 1);
		second.performClick();
		assertFalse(second.isChecked());
		assertNotNull(ShadowToast.getTextOfLatestToast());

		((EditText) screen.findViewById(R.id.edit_photo_select)).setText(" Blue water ");
		screen.findViewById(R.id.btn_photo_select).performClick();
		Members.await("the picked photo", screen::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		Intent result = shadowOf(screen).getResultIntent();
		String paths = result.getStringExtra("key_img_path");
		assertFalse(paths, paths.contains(","));
		assertTrue(paths, new File(paths).exists());
		assertEquals("Blue water", result.getStringExtra("key_notice"));
	}
}
