/*
 * Seeds three comments, two on a freshly named coach and one on another coach. It opens
 * CoachCommentActivity with that coach in the typeTag extra, then checks that only the two are
 * listed and that the count line is the comment_count format filled with 2.
 */
package com.cybedor.diver.courses;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.CoachCommentActivity;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;
import server.Seeds;

/** A coach's comments: only that coach's, in pages, and their count. */
@RunWith(RobolectricTestRunner.class)
public class CoachCommentTest {

	@Test
	public void theCoachsCommentsAreListed() throws Exception {
		Divers.signIn("Reader");
		ApiServer api = StandIns.api();
		// The nanoTime suffix keeps this coach's comments apart from any other comment rows the
		// server holds.
		String coach = "coach" + System.nanoTime();
		// Comments on coaches are written by their students elsewhere: put into the stand-in.
		Seeds.add(api, "coachComment", "c_id", coach + "1", "coach_id", coach, "c_content", "Patient and clear", "c_user_nick", "Ann");
		Seeds.add(api, "coachComment", "c_id", coach + "2", "coach_id", coach, "c_content", "Great buoyancy tips", "c_user_nick", "Bo");
		Seeds.add(api, "coachComment", "c_id", coach + "3", "coach_id", "someone-else", "c_content", "Not this coach");

		CoachCommentActivity screen = Robolectric.buildActivity(CoachCommentActivity.class,
				new Intent().putExtra("typeTag", coach)).setup().get();
		ListView rows = (ListView) ((PullToRefreshListView) screen.findViewById(R.id.listView)).getRefreshableView();
		// The await only needs two adapter rows. The assertion below subtracts the header and
		// footer views, so it fails if the other coach's comment was listed too.
		Divers.await("the coach's comments", () -> rows.getAdapter().getCount() >= 2);
		assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
		String shown = ((TextView) rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows)
				.findViewById(R.id.diver_msg)).getText().toString();
		// Either seeded comment may come first, so the first data row, at the header count, is
		// checked against both texts.
		assertEquals(true, shown.contains("Great buoyancy tips") || shown.contains("Patient and clear"));
		assertEquals(String.format(screen.getString(R.string.comment_count), 2),
				((TextView) screen.findViewById(R.id.comment_count_text)).getText().toString());
	}
}
