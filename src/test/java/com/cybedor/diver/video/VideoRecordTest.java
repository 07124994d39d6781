package com.cybedor.diver.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.VideoNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

/** Recording a video in segments (held record button) and joining them with util/VideoUtil. */
@RunWith(RobolectricTestRunner.class)
public class VideoRecordTest {

	/** Holds the record button for the given seconds; the test writes the clip that the camera would. */
	private static File holdRecord(VideoNewActivity screen, View button, int seconds) throws Exception {
		long now = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		Field current = VideoNewActivity.class.getDeclaredField("currentPath");
		current.setAccessible(true);
		File clip = Clips.make(new File((String) current.get(screen)), seconds);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000 + 100));
		now = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idle();
		return clip;
	}

	@Test
	public void segmentsOfFiveSecondsOrMoreAreJoinedIntoOneVideo() throws Exception {
		Clips.backCamera();
		VideoNewActivity screen = Robolectric.buildActivity(VideoNewActivity.class).setup().get();
		View record = screen.findViewById(R.id.start_direct_rec_image);
		View done = screen.findViewById(R.id.start_done_image);

		File first = holdRecord(screen, record, 3);
		assertEquals(View.VISIBLE, done.getVisibility());
		// 3 s in all is under the 5 s the join needs.
		done.performClick();
		assertEquals(screen.getString(R.string.already_choose_video_size), ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());

		File second = holdRecord(screen, record, 4);
		done.performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		String joined = shadowOf(screen).getResultIntent().getStringExtra(screen.getString(R.string.extra_path));
		assertEquals(7.0, Clips.seconds(joined), 0.01);
		assertFalse(first.exists() || second.exists());
	}
}
