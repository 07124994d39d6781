/*
 * Follows a chat video from recording to playback. Two fresh users are signed up, the first signs
 * in and opens a chat with the second, and the chat's menu and source dialog start the recorder
 * for a result. The recorder is started, and its private outputPath is read so the test can write
 * a three-second clip there; then recording is stopped and finished. Its OK result, fed back to
 * the chat, adds one message whose bubble, when tapped, starts PlayVideoActivity with a path that
 * must exist on disk.
 */
package com.cybedor.diver.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.ChatActivity;
import com.cybedor.diver.activity.ChatActivityTest;
import com.cybedor.diver.activity.PlayVideoActivity;
import com.cybedor.diver.activity.VideoRecodeActivity;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.widget.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

/** Recording a chat video: start, stop, the file handed to the chat, and the sender playing it from the chat. */
@RunWith(RobolectricTestRunner.class)
public class VideoRecodeActivityTest {

	@Test
	public void recordedVideoIsHandedToTheChat() throws Exception {
		// nanoTime in base 36 gives every run new user names, so sign-up never meets names from an
		// earlier run.
		String run = Long.toString(System.nanoTime(), 36);
		UserInfo me = AreaBTestSupport.signUp("filmer" + run, "secret1");
		UserInfo other = AreaBTestSupport.signUp("buddy" + run, "secret2");
		AreaBTestSupport.signIn(me);
		ChatActivity chat = ChatActivityTest.openChatFromProfile(other).get();
		// the chat's menu, its video item, and the source dialog's record item
		StandIns.tap(chat.findViewById(R.id.id_toolbar_voice));
		StandIns.tapRow((GridView) chat.findViewById(R.id.id_chat_extend_menu), 2);
		((ListView) ((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.custom_dialog_view_listview))
				.performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
		// 13 is the request code the chat starts the recorder with, and the result is handed back
		// under it below.
		assertEquals(13, asked.requestCode);

		Clips.backCamera();
		VideoRecodeActivity screen = Robolectric.buildActivity(VideoRecodeActivity.class, asked.intent).setup().get();
		StandIns.tap(screen.findViewById(R.id.btnRecord));
		// outputPath is private, so it is read by reflection, and only after the first record tap.
		Field output = VideoRecodeActivity.class.getDeclaredField("outputPath");
		output.setAccessible(true);
		String path = (String) output.get(screen);
		// The camera writes the file.
		Clips.make(new File(path), 3);
		// Three seconds of main-looper time pass, matching the length of the clip written.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		StandIns.tap(screen.findViewById(R.id.btnRecord));
		// Record is tapped a second time to stop before finish is tapped.
		StandIns.tap(screen.findViewById(R.id.btnFinish));

		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// ChatActivity's request 13 reads it so.
		assertEquals(path, shadowOf(screen).getResultIntent().getExtras().getString(screen.getString(R.string.filePath)));

		// the sender's own video bubble plays the file the recorder wrote
		shadowOf(chat).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		// The row is added after the result is handled, so the message count is awaited.
		StandIns.await("the video's row", () -> chat.messages.size() == 1);
		StandIns.tap(chat.findViewById(R.id.edit)); // the box closes the menu over the list
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list is laid out again
		// The rows live in the list inside the pull-to-refresh wrapper; child 0 is the one video
		// message.
		ListView rows = (ListView) chat.refreshListView.getRefreshableView();
		StandIns.tap(rows.getChildAt(0).findViewById(R.id.item_bubble_layout));
		Intent play = shadowOf(chat).getNextStartedActivity();
		assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
		String played = play.getStringExtra(chat.getString(R.string.intent_extra_data_string));
		// The path must name a file on disk, so a bubble that points at a file nobody wrote fails
		// here even if the string looks right.
		assertTrue(played + " is there to play", new File(played).exists());
	}
}
