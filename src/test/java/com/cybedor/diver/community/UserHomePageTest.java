/*
 * Each test seeds content for two members through the app's own API classes, signs in as the
 * second one, and opens that member's home page with literal-keyed extras. The notes are read from
 * the pull-to-refresh list inside the page's pager, and the posts from whichever UserPostListView
 * fragment has rows. The first test also follows the avatar to the profile screen and checks the
 * certification text built from seeded institution data.
 */
package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.MemberInfoActivity;
import com.cybedor.diver.activity.UserHomePageActivity;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.api.TogetherService;
import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.bean.DiverAuthBean;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.view.list.UserPostListView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import android.support.v4.app.Fragment;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Seeds;

/** A member's home page: the name it is opened with, and that member's notes only; its avatar opens the member's profile with their certification. */
@RunWith(RobolectricTestRunner.class)
public class UserHomePageTest {

	private static ListAdapter notes(UserHomePageActivity screen) {
		// The list lives inside the pager's page, so it may not exist yet while the page is still
		// loading.
		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.userhome_pager)
				.findViewById(R.id.commonPullListView);
		// Returns null rather than throwing when the list is missing, so that the await in the
		// test can keep polling.
		return list == null ? null : ((ListView) list.getRefreshableView()).getAdapter();
	}

	private static int count(ListAdapter adapter) {
		int n = 0;
		// A null adapter gives 0, and only QuestionBean rows are counted, so rows of any other
		// type are skipped.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof QuestionBean) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void homePageListsTheMembersNotes() throws Exception {
		UserInfo other = Members.signIn("Other");
		// The other member's note is stored first, so that a page listing every note would show
		// two rows and fail the count below.
		new QuestionService().addQuestion(other.getUserNo(), "Someone else's note", null, "4", "1", null, null, null, null, null);
		UserInfo owner = Members.signIn("Owner");
		new QuestionService().addQuestion(owner.getUserNo(), "Logbook note", null, "4", "1", null, null, null, null, null);
		// the owner's certification, sent as the certification form sends it (institution and level by number)
		Seeds.add(StandIns.api(), "institution", "name", "Reef Academy", "institution_no", "RA", "levels",
				List.of(Map.of("name", "Rescue", "level_no", "RD")));
		DiverAuthBean certification = new DiverAuthBean();
		certification.setAuthOrg("RA");
		certification.setLevel("RD");
		// The status "10000" is the one these tests expect on success.
		assertEquals("10000", new UserRequest().authenticateUser(certification).getStatus());

		// as a commenter's name opens it
		Intent intent = new Intent();
		// These extra keys are literal strings, unlike the resource-keyed extras used by other
		// screens.
		intent.putExtra("extra_userNo", owner.getUserNo());
		intent.putExtra("extra_content", "Owner");
		UserHomePageActivity screen = Robolectric.buildActivity(UserHomePageActivity.class, intent).setup().get();
		assertEquals("Owner", ((TextView) screen.findViewById(R.id.userhome_nickname)).getText().toString());
		// The test waits for at least one note and then requires exactly one, whose content is the
		// owner's own note.
		Members.await("the notes", () -> count(notes(screen)) > 0);
		ListAdapter adapter = notes(screen);
		assertEquals(1, count(adapter));
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof QuestionBean) {
				assertEquals("Logbook note", ((QuestionBean) adapter.getItem(i)).getQuestionContent());
			}
		}

		// opened with no picture, the page's avatar still shows and opens the member's profile
		StandIns.tap(screen.findViewById(R.id.userhome_avatar));
		// The profile is built from the intent that the avatar tap started.
		MemberInfoActivity profile = Robolectric.buildActivity(MemberInfoActivity.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
		TextView name = (TextView) profile.findViewById(R.id.member_info_name);
		Members.await("the member's profile", () -> "Owner".equals(name.getText().toString()));
		assertEquals("Owner", name.getText().toString());
		// The institution name and the level name are joined with two spaces: "Reef Academy" + "
		// " + "Rescue".
		assertEquals("Reef Academy  Rescue", ((TextView) profile.findViewById(R.id.member_info_location)).getText().toString());
	}

	private static void post(String userNo, String content) {
		// The title is set to the content as well, and the call must return status "10000" or the
		// test stops here.
		ActivityBean bean = new ActivityBean();
		bean.setUserNo(userNo);
		bean.setContent(content);
		bean.setTitle(content);
		assertEquals("10000", new TogetherService().addTogether(bean).getStatus());
	}

	@Test
	public void postsTabListsTheMembersPostsOnly() throws Exception {
		UserInfo other = Members.signIn("Stranger");
		post(other.getUserNo(), "Someone else's trip");
		UserInfo owner = Members.signIn("Traveller");
		post(owner.getUserNo(), "Trip to the wreck");

		Intent intent = new Intent();
		intent.putExtra("extra_userNo", owner.getUserNo());
		UserHomePageActivity screen = Robolectric.buildActivity(UserHomePageActivity.class, intent).setup().get();
		// A one-element array lets the lambda record which fragment held the rows.
		UserPostListView[] tab = new UserPostListView[1];
		Members.await("the posts", () -> {
			for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
				// Only a UserPostListView whose adapter exists and has rows is taken, because
				// fragments that are still empty are skipped on each poll.
				if (f instanceof UserPostListView && ((UserPostListView) f).adapter != null
						&& ((UserPostListView) f).adapter.getCount() > 0) {
					tab[0] = (UserPostListView) f;
				}
			}
			return tab[0] != null;
		});
		// Exactly one row is expected, because the stranger's post must not appear on the owner's
		// page.
		assertEquals(1, tab[0].adapter.getCount());
		assertEquals("Trip to the wreck", ((ActivityBean) tab[0].adapter.getItem(0)).getContent());
	}
}
