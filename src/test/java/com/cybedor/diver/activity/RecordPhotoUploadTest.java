/*
 * Runs the full path of adding a photo to a dive record. A real JPEG is written to the cache
 * folder, and the nested Images provider is registered under the media authority, so the picker
 * lists only that file. The details screen opens the picker for a result, and the picker opens the
 * preview for a result. Each screen's result is handed back with receiveResult, innermost first.
 * The upload is then checked in the server's copy of the record and in the photo strip of two
 * screens: the open one and a newly built one.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.DivePhotoBean;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A photo added to a dive record: picked, previewed, uploaded and then carried by the record. */
@RunWith(RobolectricTestRunner.class)
public class RecordPhotoUploadTest {

	/** The phone's image index holding one picture, as the media provider answers it. */
	public static class Images extends StandIns.Rows {
		/**
		 * The test sets this before registering the provider; it is static because Robolectric
		 * builds the provider instance itself.
		 */
		static String path;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// The cursor takes its columns from the projection the picker asks for, and
			// MatrixCursor.addRow throws if the value count differs, so the row below fits only a
			// seven-column projection with the file path last.
			MatrixCursor rows = new MatrixCursor(projection);
			rows.addRow(new Object[] {"reef.jpg", 0, 0, 1, "10", "Camera", path});
			return rows;
		}
	}

	/**
	 * Asks the server on each call, so the awaits that use it poll the stored record rather than
	 * the screen.
	 */
	private static ArrayList<DivePhotoBean> stored(String id) {
		return ((DiveRecordBean3) new DivingRecordApi().searchDivingRecordById(id).getObject()).getDivingRecordPhotos();
	}

	/**
	 * Builds a fresh item view and fires the grid's item-click listener with it, using the
	 * position as the id too.
	 */
	private static void tap(GridView grid, int position) {
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	@Test
	public void aPickedPhotoIsUploadedToTheRecordAndShown() throws Exception {
		StandIns.signInDiver("Photographer");
		// the app's folders, as its sign-in makes them
		FileUtils.initStorageDirs();
		String id = AreaDSupport.addRecord("Manta Point");
		// A small real JPEG, so the picker and the preview get a file that decodes.
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "reef.jpg");
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3366cc);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Images.path = picture.getPath();
		// media is the MediaStore authority, so the picker's image queries reach Images; the path
		// must already be set.
		Robolectric.setupContentProvider(Images.class, "media");

		// the record as its history opens it; its owner gets the add tile first
		Intent open = new Intent().putExtra(
				RuntimeEnvironment.getApplication().getString(R.string.extra_record_id), id);
		RecordDetailsActivityNew details = Robolectric.buildActivity(RecordDetailsActivityNew.class, open).setup().get();
		AreaDSupport.await("the record", () -> details.record != null);
		// For the owner, position 0 is the add tile, so the uploaded photo later sits at position
		// 1.
		tap(details.photosView.gridView, 0);
		ShadowActivity.IntentForResult pick = shadowOf(details).getNextStartedActivityForResult();
		assertEquals(SelectPhotoActivity.class.getName(), pick.intent.getComponent().getClassName());

		// the picker: the camera tile, then the picture; tapped and confirmed in the title
		SelectPhotoActivity picker = Robolectric.buildActivity(SelectPhotoActivity.class, pick.intent).setup().get();
		AreaDSupport.await("the pictures", () -> picker.photoGrid.getAdapter() != null);
		GridView grid = picker.photoGrid;
		assertEquals(3, grid.getNumColumns()); // three pictures a row, as its cells are sized
		// Position 0 is the camera tile, so the picture from Images is at position 1.
		StandIns.tapRow(grid, 1);
		assertFalse("the camera tile shows a check", grid.getChildAt(0).findViewById(R.id.photo_check_badge).isShown());
		View shown = grid.getChildAt(1).findViewById(R.id.photo_image);
		assertEquals(picker.itemSize + "x" + picker.itemSize, shown.getWidth() + "x" + shown.getHeight()); // it fills its cell
		picker.titleView.findViewById(R.id.view_right).performClick();
		ShadowActivity.IntentForResult preview = shadowOf(picker).getNextStartedActivityForResult();
		assertEquals(ImageBrowsePreviewActivity.class.getName(), preview.intent.getComponent().getClassName());

		ImageBrowsePreviewActivity browser = Robolectric.buildActivity(ImageBrowsePreviewActivity.class, preview.intent).setup().get();
		browser.findViewById(R.id.btn_confirm).performClick();
		AreaDSupport.await("the previewed picture", browser::isFinishing);
		// The preview's answer lets the picker finish with its own result, which is then given to
		// the details screen.
		shadowOf(picker).receiveResult(preview.intent, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
		assertTrue(picker.isFinishing());
		shadowOf(details).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

		// the stand-in keeps the uploaded file's address with the record, and the screen shows it
		AreaDSupport.await("the record's photo", () -> stored(id).size() == 1);
		String url = stored(id).get(0).getPhotoUrl();
		assertTrue(url, url.startsWith("/upload/"));
		AreaDSupport.await("the uploaded photo", () -> details.photosView.photos.size() == 2
				&& url.equals(details.photosView.photos.get(1).getUrl()));
		assertEquals(View.VISIBLE, details.photosView.getVisibility());

		// A newly built screen loads the record from the server again, so this shows the photo was
		// stored and is not just held by the first screen.
		RecordDetailsActivityNew again = Robolectric.buildActivity(RecordDetailsActivityNew.class, open).setup().get();
		AreaDSupport.await("the record again", () -> again.record != null);
		assertEquals(2, again.photosView.photos.size());
		assertEquals(url, again.photosView.photos.get(1).getPhotoUrl());
	}
}
