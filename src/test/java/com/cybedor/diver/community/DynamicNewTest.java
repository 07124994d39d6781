package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.DynamicNewActivity;
import com.cybedor.diver.bean.DynamicBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Seeds;

/** The member's news of the community (comments and praise on their posts, made by the server): only the member's own are listed. */
@RunWith(RobolectricTestRunner.class)
public class DynamicNewTest {

	private static List<String> ids(DynamicNewActivity screen) {
		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.dynamic_refresh);
		ListAdapter adapter = ((ListView) list.getRefreshableView()).getAdapter();
		List<String> out = new ArrayList<String>();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof DynamicBean) {
				out.add(((DynamicBean) adapter.getItem(i)).getDynamicId());
			}
		}
		return out;
	}

	@Test
	public void onlyTheMembersNewsIsListed() throws Exception {
		UserInfo other = Members.signIn("Elsewhere");
		UserInfo me = Members.signIn("Noticed");
		Seeds.add(Members.api(), "dynamic", "dynamic_id", "901", "dynamic_user_no", me.getUserNo(), "dynamic_type", "1",
				"dynamic_status", "0", "dynamic_c_user_nick", "Elsewhere");
		Seeds.add(Members.api(), "dynamic", "dynamic_id", "902", "dynamic_user_no", other.getUserNo(), "dynamic_type", "1",
				"dynamic_status", "0", "dynamic_c_user_nick", "Noticed");

		// as the notification centre opens it
		DynamicNewActivity screen = Robolectric.buildActivity(DynamicNewActivity.class).setup().get();
		Members.await("the news", () -> !ids(screen).isEmpty());
		assertEquals(List.of("901"), ids(screen));
	}
}
