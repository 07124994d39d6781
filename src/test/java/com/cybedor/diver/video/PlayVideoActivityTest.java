/*
 * Checks that the chat's video player plays the path it is opened with. A two-second clip is
 * written to the app cache, and its path goes into the intent under the data-string extra. The
 * activity is then built through its full setup, and the URI on the shadowed VideoView is compared
 * with the file URI of that clip.
 */
package com.cybedor.diver.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.VideoView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.PlayVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** A chat's video message opens in the player, which plays the file the chat names. */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {

	@Test
	public void chatVideoPlaysTheFileItNames() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		File clip = Clips.make(new File(app.getCacheDir(), "chat.mp4"), 2);
		// As the chat list opens it (ChatListAdapter.playVideo).
		Intent open = new Intent(app, PlayVideoActivity.class);
		open.putExtra(app.getString(R.string.intent_extra_data_string), clip.getPath());
		PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, open).setup().get();
		VideoView video = (VideoView) player.findViewById(R.id.video);
		// The player turns the plain path into a file URI, so the expected value is built with
		// Uri.fromFile and not taken from the raw path.
		assertEquals(Uri.fromFile(clip).toString(), shadowOf(video).getVideoURIString());
	}
}
