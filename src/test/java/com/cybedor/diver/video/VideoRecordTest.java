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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.CircleActivity;
import com.cybedor.diver.activity.DiveBarActivity;
import com.cybedor.diver.activity.SendBarActivity;
import com.cybedor.diver.activity.VideoNewActivity;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

/** Recording a video in segments (held record button) and joining them with util/VideoUtil; a video recorded for a post of the bar or the circle (after one removed), and one whose upload fails, kept in the bar. */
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

	/** The opener's button starts the post screen; a video is recorded for the post, which is sent, and its result goes back to the opener. */
	private static void postARecordedVideo(Activity opener, View button, String text) throws Exception {
		button.performClick();
		ShadowActivity.IntentForResult asked = shadowOf(opener).getNextStartedActivityForResult();
		SendBarActivity sender = Robolectric.buildActivity(SendBarActivity.class, asked.intent).setup().get();
		// a first video is removed with its mark: its file goes and the attach buttons come back for the second
		File first = new File(record(sender));
		StandIns.tap(sender.findViewById(R.id.remove_media));
		assertFalse(first.exists());
		record(sender);
		((EditText) sender.findViewById(R.id.holdsay_input)).setText(text);
		sender.findViewById(R.id.view_right).performClick();
		StandIns.await("the post", sender::isFinishing);
		shadowOf(opener).receiveResult(asked.intent, shadowOf(sender).getResultCode(), shadowOf(sender).getResultIntent());
	}

	/** Records a video from the post screen's camera button; returns its path. */
	private static String record(SendBarActivity sender) throws Exception {
		StandIns.tap(sender.findViewById(R.id.attach_camera));
		ShadowActivity.IntentForResult record = shadowOf(sender).getNextStartedActivityForResult();
		VideoNewActivity camera = Robolectric.buildActivity(VideoNewActivity.class, record.intent).setup().get();
		holdRecord(camera, camera.findViewById(R.id.start_direct_rec_image), 5);
		camera.findViewById(R.id.start_done_image).performClick();
		shadowOf(sender).receiveResult(record.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
		return shadowOf(camera).getResultIntent().getStringExtra(camera.getString(R.string.extra_path));
	}

	@Test
	public void aVideoPostIsPutOnTopOfTheBarAndTheCircle() throws Exception {
		Clips.backCamera();
		StandIns.signInDiver("Filmer");
		DiveBarActivity bar = Robolectric.buildActivity(DiveBarActivity.class, new android.content.Intent()).setup().get();
		StandIns.awaitQuiet();
		postARecordedVideo(bar, bar.findViewById(R.id.btn_posts_action), "Shark on video");
		ListView rows = (ListView) ((PullToRefreshListView) bar.findViewById(R.id.posts_listview)).getRefreshableView();
		assertEquals("Shark on video", ((QuestionBean) rows.getAdapter().getItem(rows.getHeaderViewsCount())).getQuestionContent());
		// the rows show the poster's nick name
		assertEquals("Filmer", ((TextView) rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.post_nickname)).getText().toString());

		CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().get();
		StandIns.awaitQuiet();
		postARecordedVideo(circle, circle.findViewById(R.id.view_right), "Rays on video");
		ListView list = (ListView) circle.findViewById(R.id.listview_base);
		View top = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("Rays on video", ((TextView) top.findViewById(R.id.item_home_content_text)).getText().toString());
		assertEquals("Filmer", ((TextView) top.findViewById(R.id.item_home_name_text)).getText().toString());
	}

	@Test
	public void aVideoPostThatFailsToUploadIsKeptOnTopOfTheBar() throws Exception {
		Clips.backCamera();
		StandIns.signInDiver("Lost");
		DiveBarActivity bar = Robolectric.buildActivity(DiveBarActivity.class, new android.content.Intent()).setup().get();
		StandIns.awaitQuiet();
		System.setProperty("diver.file.url", "http://127.0.0.1:1"); // nothing answers there
		try {
			postARecordedVideo(bar, bar.findViewById(R.id.btn_posts_action), "Whale out of signal");
			StandIns.awaitQuiet();
		} finally {
			StandIns.api();
		}
		// the bar opened again lists the unsent post first, under the poster's nick name
		DiveBarActivity again = Robolectric.buildActivity(DiveBarActivity.class, new android.content.Intent()).setup().get();
		ListView rows = (ListView) ((PullToRefreshListView) again.findViewById(R.id.posts_listview)).getRefreshableView();
		StandIns.await("the kept post", () -> rows.getAdapter().getCount() > rows.getHeaderViewsCount());
		assertEquals("0", ((QuestionBean) rows.getAdapter().getItem(rows.getHeaderViewsCount())).getType());
		assertEquals("Lost", ((TextView) rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.post_nickname)).getText().toString());
	}
}
