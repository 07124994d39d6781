package com.cybedor.diver.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.VideoRecodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

/** Recording a chat video: start, stop, and the file handed to the chat under the name it reads. */
@RunWith(RobolectricTestRunner.class)
public class VideoRecodeActivityTest {

	@Test
	public void recordedVideoIsHandedToTheChat() throws Exception {
		Clips.backCamera();
		VideoRecodeActivity screen = Robolectric.buildActivity(VideoRecodeActivity.class).setup().get();
		StandIns.tap(screen.findViewById(R.id.btnRecord));
		Field output = VideoRecodeActivity.class.getDeclaredField("outputPath");
		output.setAccessible(true);
		String path = (String) output.get(screen);
		// The camera writes the file.
		Clips.make(new File(path), 3);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		StandIns.tap(screen.findViewById(R.id.btnRecord));
		StandIns.tap(screen.findViewById(R.id.btnFinish));

		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// ChatActivity's request 13 reads it so.
		assertEquals(path, shadowOf(screen).getResultIntent().getExtras().getString(screen.getString(R.string.filePath)));
	}
}
