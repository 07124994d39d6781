/*
 * Checks that a download started from the details screen is recorded and shown on the download
 * screen. Before each test, a two-second clip is served over a local HTTP server. Each test opens
 * details with a bean whose url points at a served path or an unserved one, clicks the player
 * container and waits for the download button to become disabled. The download screen's two pages
 * are then found among its fragments and their lists compared: a served file lands in
 * FinishedFragment and on disk byte for byte, while an unserved one stays in DownloadFragment.
 */
package com.cybedor.diver.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.VideoView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.VideoChoicenessDetailsActivity;
import com.cybedor.diver.activity.VideoDownLoadActivity;
import com.cybedor.diver.bean.VideoBean;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.fragment.video.DownloadFragment;
import com.cybedor.diver.fragment.video.FinishedFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/**
 * A video downloaded from its details is kept: the download screen lists it as finished and opens
 * its details again, which show it downloaded; a download that fails stays on the downloading page.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadTest {

	/**
	 * Per-test state: the local server, its base URL including the port it bound, and the served
	 * bytes, which are kept to compare with the saved file.
	 */
	private HttpServer server;
	private String base;
	private byte[] clip;

	@Before
	public void serveClip() throws Exception {
		StandIns.signIn("video", "Ana");
		clip = Files.readAllBytes(Clips.make(new File(RuntimeEnvironment.getApplication().getCacheDir(), "src.mp4"), 2).toPath());
		// The port is read back from the server's address instead of being fixed here, and base is
		// built from it.
		server = Clips.serve("/video/reef.mp4", clip);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		// A delay of 0 stops the server at once, so it is gone before the next test serves again.
		server.stop(0);
	}

	/**
	 * Builds details through full setup with only the bean under share_obj and no position extra.
	 */
	private static VideoChoicenessDetailsActivity details(VideoBean video) {
		Context app = RuntimeEnvironment.getApplication();
		Intent open = new Intent(app, VideoChoicenessDetailsActivity.class);
		open.putExtra(app.getString(R.string.app_intent_share_obj), video);
		return Robolectric.buildActivity(VideoChoicenessDetailsActivity.class, open).setup().get();
	}

	@SuppressWarnings("unchecked")
	private static <T extends Fragment> T page(VideoDownLoadActivity screen, Class<T> type) {
		for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return (T) f;
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	@Test
	public void downloadedVideoIsListedAsFinishedAndOpensItsDetails() throws Exception {
		VideoChoicenessDetailsActivity first = details(Clips.bean(VideoBean.class, "id", "v21", "url", base + "/video/reef.mp4", "userName", "Reef by Ana", "size", "4096"));
		// The download starts from the container inside the player layout, not from the download
		// button; that button turning disabled is what marks the end.
		first.findViewById(R.id.lay_videoview).findViewById(R.id.container).performClick();
		StandIns.await("the finished download", () -> !first.findViewById(R.id.img_video_down_details).isEnabled());
		// The saved file takes its name from the last segment of the url, reef.mp4, inside
		// AppConfig.DOWNLOAD_DIR.
		File saved = new File(AppConfig.DOWNLOAD_DIR, "reef.mp4");
		assertArrayEquals(clip, Files.readAllBytes(saved.toPath()));
		// the finished download plays from the file it was saved to
		VideoView player = (VideoView) first.findViewById(R.id.lay_videoview).findViewById(R.id.videoView);
		assertEquals(saved.getPath(), shadowOf(player).getVideoPath());

		// The next visit finds the kept record and its file: the video shows as downloaded at once.
		VideoChoicenessDetailsActivity again = details(Clips.bean(VideoBean.class, "id", "v21", "url", base + "/video/reef.mp4"));
		assertFalse(again.findViewById(R.id.img_video_down_details).isEnabled());

		VideoDownLoadActivity screen = Robolectric.buildActivity(VideoDownLoadActivity.class).setup().get();
		FinishedFragment finished = page(screen, FinishedFragment.class);
		// One entry in FinishedFragment and none in DownloadFragment means the finished download
		// was moved, not listed on both pages.
		assertEquals(1, finished.videoList.size());
		assertEquals("v21", finished.videoList.get(0).getId());
		assertEquals(0, page(screen, DownloadFragment.class).downloads.size());
		ListView list = (ListView) finished.getView();
		list.performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
		// 115 is the request code the download screen uses to open details from the finished list.
		assertEquals(115, open.requestCode);
		assertEquals(VideoChoicenessDetailsActivity.class.getName(), open.intent.getComponent().getClassName());
		assertEquals("v21", ((VideoBean) open.intent.getSerializableExtra(screen.getString(R.string.app_intent_share_obj))).getId());
	}

	@Test
	public void recreatedDownloadScreenStillListsAndReopensTheFinishedVideo() throws Exception {
		// A second server on its own port serves the same bytes as wreck.mp4, giving this test a
		// record separate from the reef one.
		HttpServer wreck = Clips.serve("/video/wreck.mp4", clip);
		VideoChoicenessDetailsActivity first = details(Clips.bean(VideoBean.class, "id", "v23", "url", "http://127.0.0.1:" + wreck.getAddress().getPort() + "/video/wreck.mp4", "userName", "Wreck by Ana", "size", "4096"));
		first.findViewById(R.id.lay_videoview).findViewById(R.id.container).performClick();
		StandIns.await("the finished download", () -> !first.findViewById(R.id.img_video_down_details).isEnabled());
		// Stopped once the download is done, so nothing later in the test can fetch from it.
		wreck.stop(0);

		// turned to landscape: the screen is built again with the pages it had
		VideoDownLoadActivity screen = Robolectric.buildActivity(VideoDownLoadActivity.class).setup().recreate().get();
		// After recreate, the pages are looked up again because the fragment manager may hold new
		// instances.
		FinishedFragment finished = page(screen, FinishedFragment.class);
		assertEquals("v23", finished.videoList.get(0).getId());
		((ListView) finished.getView()).performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
		VideoChoicenessDetailsActivity again = Robolectric.buildActivity(VideoChoicenessDetailsActivity.class, open.intent).setup().get();
		// Pressing back on details sets its result, which the test hands to the recreated screen
		// as the answer to its request.
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(screen).receiveResult(open.intent, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
		// Handling that result must neither drop nor duplicate the entry: the list still holds
		// exactly v23.
		assertEquals(1, page(screen, FinishedFragment.class).videoList.size());
		assertEquals("v23", page(screen, FinishedFragment.class).videoList.get(0).getId());
	}

	@Test
	public void failedDownloadStaysOnTheDownloadingPage() throws Exception {
		// The server does not serve gone.mp4, so this download fails.
		VideoChoicenessDetailsActivity first = details(Clips.bean(VideoBean.class, "id", "v22", "url", base + "/video/gone.mp4", "userName", "Gone"));
		first.findViewById(R.id.lay_videoview).findViewById(R.id.container).performClick();
		// The button is disabled when the download stops on failure too, so the same condition
		// marks its end.
		StandIns.await("the stopped download", () -> !first.findViewById(R.id.img_video_down_details).isEnabled());

		VideoDownLoadActivity screen = Robolectric.buildActivity(VideoDownLoadActivity.class).setup().get();
		assertEquals(0, page(screen, FinishedFragment.class).videoList.size());
		DownloadFragment downloading = page(screen, DownloadFragment.class);
		// The failed download stays on the downloading page under its id and is not added to
		// FinishedFragment.
		assertEquals(1, downloading.downloads.size());
		assertEquals("v22", downloading.downloads.get(0).getId());
	}
}
