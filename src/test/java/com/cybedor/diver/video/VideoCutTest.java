/*
 * Drives the pick-then-cut flow from end to end. A content provider registered under the media
 * authority returns one row naming a 20-second clip in the cache, and the select screen lists it.
 * Tapping the row starts the cut screen for a result, and confirming there writes a shorter file
 * and finishes. The cut screen's result is then fed back to the select screen, which must finish
 * and pass the cut path on. The static path is how the test tells the provider which file to name,
 * so it is set before the provider is built.
 */
package com.cybedor.diver.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.GridView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.VideoNewCutActivity;
import com.cybedor.diver.activity.VideoNewSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** Choosing a video from the device's media store and cutting it (util/VideoUtil on isoparser). */
@RunWith(RobolectricTestRunner.class)
public class VideoCutTest {

	/** The device's media store: one row per video, with the columns the picker reads. */
	public static class MediaStoreRows extends StandIns.Rows {
		/**
		 * Static because Robolectric creates the provider instance from its class, so the test
		 * cannot hand the path to a constructor.
		 */
		static String path;

		/**
		 * Ignores the URI, projection, selection and sort order, and returns the same single row
		 * on every query. The duration column is in milliseconds, so 20000 matches the 20-second
		 * clip.
		 */
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			MatrixCursor rows = new MatrixCursor(new String[] { "_id", "_display_name", "_data", "width", "height", "duration" });
			rows.addRow(new Object[] { 1L, "dive.mp4", path, 320, 240, 20000L });
			return rows;
		}
	}

	@Test
	public void chosenVideoIsCutToTheSelectionAndHandedBack() throws Exception {
		File source = Clips.make(new File(RuntimeEnvironment.getApplication().getCacheDir(), "dive.mp4"), 20);
		MediaStoreRows.path = source.getPath();
		Robolectric.buildContentProvider(MediaStoreRows.class).create("media");

		VideoNewSelectActivity select = Robolectric.buildActivity(VideoNewSelectActivity.class).setup().get();
		GridView grid = (GridView) select.findViewById(R.id.select_grid);
		// The grid may fill from the cursor after setup returns, so the test waits until it holds
		// exactly the one row before clicking it.
		StandIns.await("the listed video", () -> grid.getAdapter().getCount() == 1);
		grid.performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult open = shadowOf(select).getNextStartedActivityForResult();
		assertEquals(VideoNewCutActivity.class.getName(), open.intent.getComponent().getClassName());

		VideoNewCutActivity cut = Robolectric.buildActivity(VideoNewCutActivity.class, open.intent).setup().get();
		TextView length = (TextView) cut.findViewById(R.id.cut_indicator);
		// A clip longer than the 15 s timeline is selected across the whole timeline.
		StandIns.await("the selection", () -> "15.0 s".equals(length.getText().toString()));
		// view_right confirms the cut; the cut runs after this click, and the test waits for the
		// screen to finish before reading its result.
		cut.findViewById(R.id.view_right).performClick();
		StandIns.await("the cut", cut::isFinishing);

		assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());
		String cutPath = shadowOf(cut).getResultIntent().getStringExtra(cut.getString(R.string.extra_path));
		// The end moves on to the next sync sample (every 2 s), so 15 s of timeline cut 16 s.
		assertEquals(16.0, Clips.seconds(cutPath), 0.01);
		// The source still measures 20 s, so the cut wrote a new file and left the original as it
		// was.
		assertEquals(20.0, Clips.seconds(source.getPath()), 0.01);

		// The select screen gets the cut screen's result intent unchanged and must pass the same
		// path on under its own key, intent_path rather than extra_path.
		shadowOf(select).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(cut).getResultIntent());
		assertTrue(select.isFinishing());
		assertEquals(cutPath, shadowOf(select).getResultIntent().getStringExtra(select.getString(R.string.intent_path)));
	}
}
