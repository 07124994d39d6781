/*
 * Seeds themes and theme videos into the ApiServer, opens the theme details screen with a theme
 * id, and checks what it loads. Theme ids carry nanoTime, so seeds from one test do not match
 * another's. A video with flag 1 is pinned and shown apart from the grid; the others arrive in
 * pages, the next page loading on moreText. A failed request for more must leave the same page to
 * be asked for again. A theme with no videos shows an empty text and a post button only while its
 * end date lies ahead. The post button and a tapped video both start their activity with request
 * 113.
 */
package com.cybedor.diver.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.VideoDetailsActivity;
import com.cybedor.diver.activity.VideoNewActivity;
import com.cybedor.diver.activity.VideoThemeDetailsActivity;
import com.cybedor.diver.bean.VideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import server.ApiServer;
import server.Seeds;

/**
 * A theme opened by id shows its details, its pinned video apart and its other videos page by
 * page; a tapped video opens the details. A theme with no videos offers to post one until it ends.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoThemeDetailsTest {

	/**
	 * Builds the screen through full setup with only the themeId extra; everything else is loaded
	 * from the api.
	 */
	private static VideoThemeDetailsActivity open(String themeId) {
		Context app = RuntimeEnvironment.getApplication();
		Intent open = new Intent(app, VideoThemeDetailsActivity.class);
		open.putExtra(app.getString(R.string.themeId), themeId);
		return Robolectric.buildActivity(VideoThemeDetailsActivity.class, open).setup().get();
	}

	private static String text(VideoThemeDetailsActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void themeShowsItsPinnedVideoAndItsVideosByPageAndOpensOne() throws Exception {
		// StandIns.api() returns the server the seeds go into; the failed-more test calls it again
		// in its finally block after pointing the api url elsewhere.
		StandIns.signIn("theme", "Ana");
		ApiServer api = StandIns.api();
		String theme = "t" + System.nanoTime();
		Seeds.add(api, "theme", "id", theme, "author", "Ana", "description", "Reef week", "endDate", "2099-12-31");
		// Seeded from 12 down to 1, yet the grid starts at Dive 1 and ends at Dive 12, so the
		// order shown does not follow the seeding order.
		for (int i = 12; i >= 1; i--) {
			Seeds.add(api, "themeVideo", "id", theme + "-" + i, "theme_id", theme, "title", "Dive " + i, "name", "Dive " + i);
		}
		// Flag 1 marks the pinned video, which shows in videoName and videoInfoLayout instead of
		// in the grid.
		Seeds.add(api, "themeVideo", "id", theme + "-top", "theme_id", theme, "title", "Top dive", "name", "Top dive", "flag", "1");
		// A video of another theme must be left out, or the counts below would be one too high.
		Seeds.add(api, "themeVideo", "id", "other", "theme_id", "another-theme", "title", "Elsewhere");

		VideoThemeDetailsActivity screen = open(theme);
		GridView grid = (GridView) screen.findViewById(R.id.videoGrid);
		// The first page holds 10 with the pinned video counted in it: here 12 plus 1 pinned give
		// 9 in the grid and then 12 after more, while the next test's 12 unpinned give 10 and then
		// 12.
		StandIns.await("the theme and its first page", () -> grid.getAdapter().getCount() == 9
				&& text(screen, R.id.authorText).contains("Ana"));
		assertEquals("Reef week", text(screen, R.id.descriptionText));
		assertEquals("Top dive", text(screen, R.id.videoName));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.videoInfoLayout).getVisibility());
		assertEquals("Dive 1", ((VideoInfo) grid.getAdapter().getItem(0)).getTitle());

		// moreText loads the next page, which is added after the first rather than replacing it.
		screen.findViewById(R.id.moreText).performClick();
		StandIns.await("the second page", () -> grid.getAdapter().getCount() == 12);
		assertEquals("Dive 12", ((VideoInfo) grid.getAdapter().getItem(11)).getTitle());

		// Details receive the whole list the grid holds together with the index of the tapped
		// video.
		grid.performItemClick(null, 2, 2);
		ShadowActivity.IntentForResult details = shadowOf(screen).getNextStartedActivityForResult();
		// 113 is also the request code for posting from an empty theme.
		assertEquals(113, details.requestCode);
		assertEquals(VideoDetailsActivity.class.getName(), details.intent.getComponent().getClassName());
		assertEquals(2, details.intent.getIntExtra(screen.getString(R.string.app_intent_position), -1));
		@SuppressWarnings("unchecked")
		ArrayList<VideoInfo> handed = (ArrayList<VideoInfo>) details.intent.getSerializableExtra(screen.getString(R.string.app_intent_share_obj));
		assertEquals("Dive 3", handed.get(2).getTitle());
	}

	@Test
	public void aFailedMoreAsksForTheSamePageAgain() throws Exception {
		StandIns.signIn("theme", "Ana");
		ApiServer api = StandIns.api();
		String theme = "m" + System.nanoTime();
		Seeds.add(api, "theme", "id", theme, "author", "Ana", "endDate", "2099-12-31");
		for (int i = 12; i >= 1; i--) {
			Seeds.add(api, "themeVideo", "id", theme + "-" + i, "theme_id", theme, "title", "Dive " + i, "name", "Dive " + i);
		}
		VideoThemeDetailsActivity screen = open(theme);
		GridView grid = (GridView) screen.findViewById(R.id.videoGrid);
		// Without a pinned video the first page holds 10, and moreText shows because 2 remain.
		StandIns.await("the theme and its first page", () -> grid.getAdapter().getCount() == 10
				&& screen.findViewById(R.id.moreText).getVisibility() == View.VISIBLE);

		// Points the api at a port where nothing listens, so this request for more fails.
		System.setProperty("diver.api.url", "http://127.0.0.1:1/router/rest"); // nothing answers there
		try {
			StandIns.tap(screen.findViewById(R.id.moreText));
			StandIns.awaitQuiet();
		} finally {
			StandIns.api();
		}
		// With the api restored, the same tap must still load the second page: the failed request
		// did not move the page on, as the count reaching 12 shows.
		StandIns.tap(screen.findViewById(R.id.moreText));
		StandIns.await("the second page", () -> grid.getAdapter().getCount() == 12);
	}

	@Test
	public void themeWithoutVideosOffersToPostOneUntilItEnds() throws Exception {
		StandIns.signIn("theme", "Ana");
		ApiServer api = StandIns.api();
		// One theme ends far in the future and the other long in the past, so only the first is
		// still running.
		String running = "r" + System.nanoTime(), ended = "e" + System.nanoTime();
		Seeds.add(api, "theme", "id", running, "author", "Ana", "endDate", "2099-12-31");
		Seeds.add(api, "theme", "id", ended, "author", "Bo", "endDate", "2001-01-01");

		VideoThemeDetailsActivity open = open(running);
		// buyButton is the offer to post; it shows along with emptyText, and the grid is gone.
		StandIns.await("the running theme", () -> open.findViewById(R.id.buyButton).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, open.findViewById(R.id.emptyText).getVisibility());
		assertEquals(View.GONE, open.findViewById(R.id.videoGrid).getVisibility());
		open.findViewById(R.id.buyButton).performClick();
		ShadowActivity.IntentForResult post = shadowOf(open).getNextStartedActivityForResult();
		assertEquals(113, post.requestCode);
		// Posting opens VideoNewActivity, the recorder.
		assertEquals(VideoNewActivity.class.getName(), post.intent.getComponent().getClassName());

		// The ended theme is awaited on its author and its hidden grid; after that, neither the
		// post offer nor emptyText shows.
		VideoThemeDetailsActivity over = open(ended);
		StandIns.await("the ended theme", () -> text(over, R.id.authorText).contains("Bo")
				&& over.findViewById(R.id.videoGrid).getVisibility() == View.GONE);
		assertEquals(View.GONE, over.findViewById(R.id.buyButton).getVisibility());
		assertEquals(View.GONE, over.findViewById(R.id.emptyText).getVisibility());
	}
}
