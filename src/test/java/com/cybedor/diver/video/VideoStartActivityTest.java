/*
 * Checks the start screen built from an intent that carries a video path and a theme title. An
 * existing file is set on the VideoView at once. After the completion listener fires, the play
 * button shows again; tapped, it hides itself and the cover and plays the same path. A path with
 * no file behind it raises no message at setup, only when play is tapped, and the message is
 * exception_video_delete.
 */
package com.cybedor.diver.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.VideoStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The start screen plays the file its opener names; play replays it, a file gone away gets its message. */
@RunWith(RobolectricTestRunner.class)
public class VideoStartActivityTest {

	private static VideoStartActivity open(String path) {
		Context app = RuntimeEnvironment.getApplication();
		Intent open = new Intent(app, VideoStartActivity.class);
		open.putExtra(app.getString(R.string.videoPath), path);
		// Both tests use the same theme title, so only the path differs between them.
		open.putExtra(app.getString(R.string.themeTitle), "Reef week");
		return Robolectric.buildActivity(VideoStartActivity.class, open).setup().get();
	}

	@Test
	public void playsTheNamedFileAndReplaysItAfterTheEnd() throws Exception {
		File clip = Clips.make(new File(RuntimeEnvironment.getApplication().getCacheDir(), "start.mp4"), 2);
		VideoStartActivity screen = open(clip.getPath());
		VideoView video = (VideoView) screen.findViewById(R.id.videoView);
		assertEquals(clip.getPath(), shadowOf(video).getVideoPath());

		// Completion is simulated by calling the registered listener directly, with null for the
		// player.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		View play = screen.findViewById(R.id.playButton);
		assertEquals(View.VISIBLE, play.getVisibility());
		play.performClick();
		StandIns.await("the replay", () -> play.getVisibility() == View.GONE);
		assertEquals(View.GONE, screen.findViewById(R.id.coverImage).getVisibility());
		// The replay sets the same path again, not another file.
		assertEquals(clip.getPath(), shadowOf(video).getVideoPath());
	}

	@Test
	public void missingFileGetsItsMessageOnPlay() throws Exception {
		VideoStartActivity screen = open(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.mp4").getPath());
		// No toast is shown at setup, so the missing file is noticed only when play is tapped.
		assertNull(ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.playButton).performClick();
		// The message may appear after the click returns, so it is awaited.
		StandIns.await("the message", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(screen.getString(R.string.exception_video_delete), ShadowToast.getTextOfLatestToast());
	}
}
