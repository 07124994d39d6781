/*
 * Checks the member's news screen against records placed on the test server, either seeded
 * directly or produced by posting, praising, collecting and answering through QuestionService.
 * Each test signs members in, builds DynamicNewActivity with Robolectric, waits until its list
 * holds the expected rows, then reads them through rows and ids. The member signed in last before
 * the screen is built is the one whose news the assertions expect. The third test switches the
 * member with TApplication.setUserInfo and builds a second screen, so each screen is read only
 * after its own member is set.
 */
package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.DetailsBarPostActivity;
import com.cybedor.diver.activity.DynamicNewActivity;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.DynamicBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.Seeds;

/** The member's news of the community (made by the server from what others do): only the member's own are listed, each action under its type, and an answer to the member's post opens the post. */
@RunWith(RobolectricTestRunner.class)
public class DynamicNewTest {

	/**
	 * Reads the adapter of the list inside the pull-to-refresh view and keeps only DynamicBean
	 * items, in adapter order. A header's item is not a DynamicBean, so it is skipped. A null
	 * adapter, which is the case before the first load, gives an empty list because the loop
	 * condition checks it first.
	 */
	private static List<DynamicBean> rows(DynamicNewActivity screen) {
		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.dynamic_refresh);
		ListAdapter adapter = ((ListView) list.getRefreshableView()).getAdapter();
		List<DynamicBean> out = new ArrayList<DynamicBean>();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof DynamicBean) {
				out.add((DynamicBean) adapter.getItem(i));
			}
		}
		return out;
	}

	/**
	 * Maps the rows to their dynamic ids in the same order, so a test can compare the whole list
	 * with one assertEquals.
	 */
	private static List<String> ids(DynamicNewActivity screen) {
		List<String> out = new ArrayList<String>();
		for (DynamicBean row : rows(screen)) {
			out.add(row.getDynamicId());
		}
		return out;
	}

	@Test
	public void onlyTheMembersNewsIsListed() throws Exception {
		// The nicks are crossed on purpose: 901 belongs to "Noticed" but names "Elsewhere", and
		// 902 the reverse. Only filtering by dynamic_user_no, not by nick, gives the expected
		// result.
		UserInfo other = Members.signIn("Elsewhere");
		UserInfo me = Members.signIn("Noticed");
		Seeds.add(Members.api(), "dynamic", "dynamic_id", "901", "dynamic_user_no", me.getUserNo(), "dynamic_type", "1",
				"dynamic_status", "0", "dynamic_c_user_nick", "Elsewhere");
		Seeds.add(Members.api(), "dynamic", "dynamic_id", "902", "dynamic_user_no", other.getUserNo(), "dynamic_type", "1",
				"dynamic_status", "0", "dynamic_c_user_nick", "Noticed");

		// as the notification centre opens it
		DynamicNewActivity screen = Robolectric.buildActivity(DynamicNewActivity.class).setup().get();
		// The wait stops at the first non-empty list. If 902 had slipped in, the list would be
		// ["901", "902"] and the equality check would fail.
		Members.await("the news", () -> !ids(screen).isEmpty());
		assertEquals(List.of("901"), ids(screen));
	}

	@Test
	public void anAnswerToTheMembersPostOpensThePost() throws Exception {
		UserInfo helper = Members.signIn("Helper");
		UserInfo asker = Members.signIn("Asker");
		QuestionService posts = new QuestionService();
		posts.addQuestion(asker.getUserNo(), "Which fins for cold water?", null, "1", "1", null, null, null, null, null);
		// Reads the new question's id back from its stored row, found by its content, as a string
		// for the later comparison.
		String question = String.valueOf(Members.find("question", "c_question_content", "Which fins for cold water?").get("n_question_id"));
		// The helper answering the asker's question is the only action, so exactly one news row is
		// expected for the asker.
		posts.addAnswer("Split fins", question, helper.getUserNo(), null, null, null);

		DynamicNewActivity screen = Robolectric.buildActivity(DynamicNewActivity.class).setup().get();
		Members.await("the news", () -> ids(screen).size() == 1);
		ListView list = (ListView) ((PullToRefreshListView) screen.findViewById(R.id.dynamic_refresh)).getRefreshableView();
		// performItemClick counts header views in its position, so the first news row sits at the
		// header count. With one header, at is 1.
		int at = list.getHeaderViewsCount();
		list.performItemClick(null, at, at);
		ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(DetailsBarPostActivity.class.getName(), asked.intent.getComponent().getClassName());
		// The extra is read as Serializable and passed through String.valueOf, so the check holds
		// whether the id travels as a number or as a string.
		assertEquals(question, String.valueOf(asked.intent.getSerializableExtra(screen.getString(R.string.tag_post))));
	}

	@Test
	public void eachActionOnAPostIsNewsUnderItsType() throws Exception {
		UserInfo fan = Members.signIn("Fan");
		UserInfo asker = Members.signIn("Poster");
		QuestionService posts = new QuestionService();
		posts.addQuestion(asker.getUserNo(), "Night dive at the jetty?", null, "1", "1", null, null, null, null, null);
		String question = String.valueOf(Members.find("question", "c_question_content", "Night dive at the jetty?").get("n_question_id"));
		// as the post's details send them: a collect, a praise, a comment; the poster's reply to the comment
		posts.addCollect("1", fan.getUserId(), question, "1");
		posts.addLove("1", fan.getUserId(), question, "1");
		posts.addAnswer("Count me in", question, fan.getUserNo(), "", null, null);
		String comment = String.valueOf(Members.find("answer", "c_answer_content", "Count me in").get("n_answer_id"));
		// The poster replies to the fan's comment, passing the fan's user number and the comment
		// id. This reply is news for the fan, not for the poster.
		posts.addAnswer("See you at eight", question, asker.getUserNo(), "", fan.getUserNo(), comment);

		DynamicNewActivity screen = Robolectric.buildActivity(DynamicNewActivity.class).setup().get();
		// The poster gets three rows: the collect, the praise and the fan's comment. The poster's
		// own reply is not among them.
		Members.await("the poster's news", () -> rows(screen).size() == 3);
		// The rows come in the reverse order of the calls above. The comment, sent last, is first
		// and carries its text. The praise and the collect follow.
		assertEquals("01_03 Count me in", rows(screen).get(0).getType() + " " + rows(screen).get(0).getContent());
		assertEquals("01_02", rows(screen).get(1).getType());
		assertEquals("01_01", rows(screen).get(2).getType());

		// The second screen loads the fan's news. Its one row is the reply, of type 01_07, with
		// the reply's text.
		TApplication.setUserInfo(fan);
		DynamicNewActivity fans = Robolectric.buildActivity(DynamicNewActivity.class).setup().get();
		Members.await("the fan's news", () -> rows(fans).size() == 1);
		assertEquals("01_07 See you at eight", rows(fans).get(0).getType() + " " + rows(fans).get(0).getContent());
	}
}
