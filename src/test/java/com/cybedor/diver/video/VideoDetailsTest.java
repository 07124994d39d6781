/*
 * Opens the details screen with a VideoBean built from field and value pairs plus a list position,
 * and checks the title, user and theme labels. It then taps like and back. The result handed back
 * carries the bean under the same extra it came in with, its praise state turned from 0 to 1,
 * together with the unchanged position.
 */
package com.cybedor.diver.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.VideoChoicenessDetailsActivity;
import com.cybedor.diver.bean.VideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A chosen video's details: what the list hands over is shown, liked, and handed back. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailsTest {

	@Test
	public void detailsShowTheVideoAndHandBackItsLike() throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		Intent open = new Intent(app, VideoChoicenessDetailsActivity.class);
		open.putExtra(app.getString(R.string.app_intent_share_obj), Clips.bean(VideoBean.class, "id", "v7", "title", "Manta dive",
				"userName", "Ana", "praiseCount", "4", "theme", "Reef", "praiseState", "0", "time", "12", "size", "2048"));
		open.putExtra(app.getString(R.string.app_intent_position), 3);
		VideoChoicenessDetailsActivity details = Robolectric.buildActivity(VideoChoicenessDetailsActivity.class, open).setup().get();

		assertEquals("Manta dive", ((TextView) details.findViewById(R.id.txt_video_title)).getText().toString());
		assertEquals("Ana", ((TextView) details.findViewById(R.id.txt_video_frendname)).getText().toString());
		// The theme label puts a hash and a space before the theme, so Reef shows as # Reef.
		assertEquals("# Reef", ((TextView) details.findViewById(R.id.txt_video_theme)).getText().toString());

		// img_video_dianzan is the like button; one tap on a bean whose praiseState is 0 must
		// leave it at 1 in the returned bean.
		details.findViewById(R.id.img_video_dianzan).performClick();
		details.findViewById(R.id.img_video_back).performClick();
		assertTrue(details.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
		Intent back = shadowOf(details).getResultIntent();
		VideoBean returned = (VideoBean) back.getSerializableExtra(details.getString(R.string.app_intent_share_obj));
		assertEquals("1", returned.getPraiseState());
		// The default of -1 makes a missing position fail the assertion instead of passing as 0.
		assertEquals(3, back.getIntExtra(details.getString(R.string.app_intent_position), -1));
	}
}
