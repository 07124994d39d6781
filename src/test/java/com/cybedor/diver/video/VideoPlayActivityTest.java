package com.cybedor.diver.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.VideoView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/** The video player plays on past its first second, its progress bar following the position. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

	@Test
	public void playingVideoKeepsShowingItsPosition() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		File clip = Clips.make(new File(app.getCacheDir(), "play.mp4"), 2);
		// As a caller would open it: nothing in the program starts this screen.
		Intent open = new Intent(app, VideoPlayActivity.class);
		open.putExtra(app.getString(R.string.activity_extras_videopaths), clip.getPath());
		VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, open).setup().get();
		VideoView video = (VideoView) player.findViewById(R.id.surface);
		// the player has read the clip (two seconds), and is one and a half seconds into it
		shadowOf(video).setDuration(2000);
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		video.seekTo(1500);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(video.isPlaying());
		assertEquals("00:00:02", ((TextView) player.findViewById(R.id.tvDuration)).getText().toString());
		assertEquals("00:00:01", ((TextView) player.findViewById(R.id.tvElapsed)).getText().toString());
	}
}
