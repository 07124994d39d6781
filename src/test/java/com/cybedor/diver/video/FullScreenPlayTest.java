/*
 * Each test serves a two-second clip made by Clips from a local HTTP server and opens
 * FullScreenPlayActivity with a video bean and a resume position in its Intent. StandIns.await
 * waits for the background download to settle. The test then reads the views, the cached file, the
 * VideoDbManager record and the result Intent. Private fields are read by reflection to check the
 * download id and progress the activity holds.
 */
package com.cybedor.diver.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.FullScreenPlayActivity;
import com.cybedor.diver.bean.CourseVideoBean;
import com.cybedor.diver.bean.VideoInfoBean;
import com.cybedor.diver.bean.VideoItemBean;
import com.cybedor.diver.config.Constants;
import com.cybedor.diver.db.VideoDbManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.nio.file.Files;

/**
 * The full-screen player fetches the video into its cache and plays it from there, at the position
 * its opener gives; a video already cached plays with its download complete; a course video whose
 * download fails gets its message and hands back its download id.
 */
@RunWith(RobolectricTestRunner.class)
public class FullScreenPlayTest {

	/**
	 * Created before each test and stopped after it, so every test gets its own server and port.
	 */
	private HttpServer server;
	private String base;
	private byte[] clip;

	@Before
	public void serveClip() throws Exception {
		// Clips.make with 2 seconds writes 2 × 5 = 10 samples of 0.2 s into the app cache
		// directory. These bytes are what the server sends and what the cached copy must equal.
		clip = Files.readAllBytes(Clips.make(new File(RuntimeEnvironment.getApplication().getCacheDir(), "src.mp4"), 2).toPath());
		server = Clips.serve("/video/ocean.mp4", clip);
		// The server was bound to port 0, so the real port is read back from its address.
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/**
	 * Both extras are keyed by string resources. The position is a long that is compared with
	 * VideoView's position, which is in milliseconds.
	 */
	private static FullScreenPlayActivity open(Serializable video, long position) {
		Context app = RuntimeEnvironment.getApplication();
		Intent open = new Intent(app, FullScreenPlayActivity.class);
		open.putExtra(app.getString(R.string.extra_param_video_login), video);
		open.putExtra(app.getString(R.string.extra_param_video_resume_position), position);
		return Robolectric.buildActivity(FullScreenPlayActivity.class, open).setup().get();
	}

	/**
	 * getDeclaredField finds only fields declared on FullScreenPlayActivity itself, and getInt
	 * throws if the field is not an int.
	 */
	private static int field(FullScreenPlayActivity player, String name) throws Exception {
		Field f = FullScreenPlayActivity.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.getInt(player);
	}

	@Test
	public void listVideoIsCachedAndPlaysFromTheGivenPositionThenPlaysCachedNextTime() throws Exception {
		// Field names and values alternate in pairs. The URL's last segment, ocean.mp4, becomes
		// the cached file's name.
		VideoItemBean video = Clips.bean(VideoItemBean.class, "videoId", "c1", "videoUrl", base + "/video/ocean.mp4", "title", "Ocean");
		FullScreenPlayActivity player = open(video, 1200);
		VideoView surface = (VideoView) player.findViewById(R.id.surface);
		// The wait ends only when downloading is false and a path has been set on the VideoView.
		StandIns.await("the cached video", () -> !player.downloading && shadowOf(surface).getVideoPath() != null);
		assertEquals(View.GONE, player.findViewById(R.id.loading).getVisibility());

		File cached = new File(Constants.VIDEO_CACHE_DIR, "ocean.mp4");
		assertArrayEquals(clip, Files.readAllBytes(cached.toPath()));
		assertEquals(cached.getPath(), shadowOf(surface).getVideoPath());
		// The VideoView reports 1200, the position the opener passed in.
		assertEquals(1200, surface.getCurrentPosition());
		VideoInfoBean kept = new VideoDbManager().queryVideo("c1");
		// The database row for videoId c1 holds the same download id the activity keeps.
		assertEquals(field(player, "downloadId"), kept.getDownloadId());

		// pausing keeps the position, which back hands to the list
		player.findViewById(R.id.play).performClick();
		// Back after the pause returns RESULT_OK with the resume position. It is still 1200
		// because the VideoView's position has not moved.
		player.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
		assertEquals(1200L, shadowOf(player).getResultIntent().getLongExtra(player.getString(R.string.extra_param_video_resume_position), -1));

		// opened again, the cached video is found with its download complete and nothing is fetched
		FullScreenPlayActivity again = open(video, 0);
		// Opened again with position 0, the activity finds the c1 record, takes its download id
		// and a progress of 100, and shows no loading view.
		assertEquals(kept.getDownloadId(), field(again, "downloadId"));
		assertEquals(100, field(again, "downloadProgress"));
		assertEquals(View.GONE, again.findViewById(R.id.loading).getVisibility());
	}

	@Test
	public void courseVideoWhoseDownloadFailsGetsItsMessageAndHandsBackItsDownload() throws Exception {
		// Nothing is served at gone.mp4, so the fetch gets a 404.
		CourseVideoBean video = Clips.bean(CourseVideoBean.class, "videoId", "c2", "videoUrl", base + "/video/gone.mp4", "title", "Gone");
		FullScreenPlayActivity player = open(video, 0);
		// Only the end of downloading is awaited, since no video path is expected.
		StandIns.await("the stopped download", () -> !player.downloading);
		assertEquals(View.GONE, player.findViewById(R.id.loading).getVisibility());
		assertEquals(player.getString(R.string.video_download_failed), ShadowToast.getTextOfLatestToast());

		player.onBackPressed();
		// The default of 0 fails the positive check if the extra is missing. The id must also
		// match the c2 row saved in the database.
		int downloadId = shadowOf(player).getResultIntent().getIntExtra(player.getString(R.string.extra_param_video_download_id), 0);
		assertTrue(downloadId > 0);
		assertEquals(downloadId, new VideoDbManager().queryVideo("c2").getDownloadId());
	}
}
