package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.UserHomePageActivity;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A member's home page: the name it is opened with, and that member's notes only. */
@RunWith(RobolectricTestRunner.class)
public class UserHomePageTest {

	private static ListAdapter notes(UserHomePageActivity screen) {
		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.userhome_pager)
				.findViewById(R.id.commonPullListView);
		return list == null ? null : ((ListView) list.getRefreshableView()).getAdapter();
	}

	private static int count(ListAdapter adapter) {
		int n = 0;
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
		new QuestionService().addQuestion(other.getUserNo(), "Someone else's note", null, "4", "1", null, null, null, null, null);
		UserInfo owner = Members.signIn("Owner");
		new QuestionService().addQuestion(owner.getUserNo(), "Logbook note", null, "4", "1", null, null, null, null, null);

		// as a commenter's name opens it
		Intent intent = new Intent();
		intent.putExtra("extra_userNo", owner.getUserNo());
		intent.putExtra("extra_content", "Owner");
		UserHomePageActivity screen = Robolectric.buildActivity(UserHomePageActivity.class, intent).setup().get();
		assertEquals("Owner", ((TextView) screen.findViewById(R.id.userhome_nickname)).getText().toString());
		Members.await("the notes", () -> count(notes(screen)) > 0);
		ListAdapter adapter = notes(screen);
		assertEquals(1, count(adapter));
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof QuestionBean) {
				assertEquals("Logbook note", ((QuestionBean) adapter.getItem(i)).getQuestionContent());
			}
		}
	}
}
