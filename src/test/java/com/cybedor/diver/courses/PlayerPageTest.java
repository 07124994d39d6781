/*
 * Runs a contestant's page end to end under Robolectric. A player and one video are seeded on the
 * ApiServer with a nanoTime tag. The contest list is opened and the tagged row clicked, and the
 * intent it starts builds the player page. The page's name, nationality and video list are
 * checked. Then a comment and an answer to it are typed and submitted, and each is found first on
 * the server by its text through comment() and then in the page's comment_list.
 */
package com.cybedor.diver.courses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.DiverPlayerDetailsActivity;
import com.cybedor.diver.activity.MissScubaActivity;
import com.cybedor.diver.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.ApiServer;
import server.Seeds;

/** A contestant's page, opened from the contest's list: the player and their videos shown, a comment and an answer to it kept. */
@RunWith(RobolectricTestRunner.class)
public class PlayerPageTest {

	/**
	 * Scans every seeded playerComment row and returns the first whose content equals the given
	 * text, or null when none does; the awaits below poll it until the page's asynchronous post
	 * lands.
	 */
	static Map<String, Object> comment(ApiServer api, String content) {
		for (Map<String, Object> c : Seeds.all(api, "playerComment")) {
			if (content.equals(c.get("content"))) {
				return c;
			}
		}
		return null;
	}

	@Test
	public void aCommentAndAnAnswerAreKeptAndListed() throws Exception {
		UserInfo fan = Divers.signIn("Fan");
		ApiServer api = StandIns.api();
		// The tag keeps this run's player, video and comment texts apart from rows other tests
		// left on the same server, so the lookups by text and the startsWith match below find only
		// this run's data.
		String tag = String.valueOf(System.nanoTime());
		Seeds.add(api, "player", "id", "p" + tag, "name", "Mara" + tag, "nationality", "Palau", "intro", "Freediver");
		Seeds.add(api, "playerVideo", "id", "v" + tag, "player_id", "p" + tag, "type", "0", "title", "Interview " + tag);

		MissScubaActivity contest = Robolectric.buildActivity(MissScubaActivity.class).setup().get();
		ListView players = ContestTest.list(contest.pager);
		// A one-element array lets the lambda write the found row; it stays -1 until a row
		// starting with the tagged name appears, and if several match, the last index wins.
		int[] row = {-1};
		Divers.await("the player in the list", () -> {
			for (int i = 0; i < players.getAdapter().getCount(); i++) {
				row[0] = ((String) players.getAdapter().getItem(i)).startsWith("Mara" + tag) ? i : row[0];
			}
			return row[0] >= 0;
		});
		// The click goes through the adapter's own view for that row so the list's item listener
		// fires and the contest screen starts the page; the intent captured next is what the page
		// is built from.
		players.performItemClick(players.getAdapter().getView(row[0], null, players), row[0], row[0]);
		Intent opened = shadowOf(contest).getNextStartedActivity();

		DiverPlayerDetailsActivity page = Robolectric.buildActivity(DiverPlayerDetailsActivity.class, opened).setup().get();
		Divers.await("the player", () -> ("Mara" + tag).equals(((TextView) page.findViewById(R.id.tv_1)).getText().toString()));
		assertEquals("Palau", ((TextView) page.findViewById(R.id.tv_2)).getText().toString());
		ListView videos = ContestTest.list(page.findViewById(R.id.pager));
		Divers.await("the interviews", () -> videos.getAdapter().getCount() == 1);
		assertEquals("Interview " + tag, videos.getAdapter().getItem(0));

		EditText box = (EditText) page.findViewById(R.id.reply_edit);
		box.setText("Great dive " + tag);
		page.findViewById(R.id.reply_submit).performClick();
		// The wait polls the server rather than the UI because the post is asynchronous; the
		// stored row must carry the seeded player's id.
		Divers.await("the comment at the stand-in", () -> comment(api, "Great dive " + tag) != null);
		assertEquals("p" + tag, comment(api, "Great dive " + tag).get("player_id"));
		LinearLayout comments = (LinearLayout) page.findViewById(R.id.comment_list);
		Divers.await("the comment listed", () -> comments.getChildCount() == 1);
		assertEquals("Fan: Great dive " + tag, ((TextView) comments.getChildAt(0)).getText().toString());

		// Tapping the listed comment puts the box into answer mode, shown as a hint naming the
		// comment's author; the answer then goes through submit_text, a different control from
		// reply_submit.
		comments.getChildAt(0).performClick();
		assertEquals("@Fan：", box.getHint().toString());
		box.setText("Thanks " + tag);
		page.findViewById(R.id.submit_text).performClick();
		Divers.await("the answer at the stand-in", () -> comment(api, "Thanks " + tag) != null);
		Map<String, Object> answer = comment(api, "Thanks " + tag);
		assertEquals(fan.getUserNo(), answer.get("reply_user_no"));
		// The answer links to the first comment by parent_id and to its author by reply_user_no,
		// which is the fan's own number because the same signed-in user wrote both.
		assertEquals(comment(api, "Great dive " + tag).get("id"), answer.get("parent_id"));
		Divers.await("the answer listed", () -> comments.getChildCount() == 2);
		// With two rows listed, the answer sits first, showing the replier and the addressee, and
		// the box is emptied after the send.
		assertEquals("Fan @Fan: Thanks " + tag, ((TextView) comments.getChildAt(0)).getText().toString());
		assertEquals("", box.getText().toString());
	}
}
