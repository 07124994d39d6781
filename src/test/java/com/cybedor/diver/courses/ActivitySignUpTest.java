package com.cybedor.diver.courses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.ActivityActivity;
import com.cybedor.diver.activity.ActivityDetailsActivity;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.ApiServer;
import server.Seeds;

/** The activity list, an activity's details opened from it, and signing up there. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySignUpTest {

	@Test
	public void listedActivityOpensWithItsSignUpAndTheSignUpReachesTheServer() throws Exception {
		String userNo = Divers.signIn("Joiner").getUserNo();
		ApiServer api = StandIns.api();
		// Activities are published by the operator, not from the app: put into the stand-in.
		Seeds.add(api, "question", "n_question_id", "501", "id", "501", "n_question_type_id", "1", "n_question_theme_id", "2",
				"c_question_content", "reef.html", "c_user_nick", "Reef club", "c_question_is_sign_up", "1",
				"c_question_stop_time", "2099-12-31 00:00:00");
		Seeds.add(api, "question", "n_question_id", "502", "id", "502", "n_question_type_id", "2", "c_question_content", "a post");

		ActivityActivity list = Robolectric.buildActivity(ActivityActivity.class, new Intent()).setup().get();
		final ListView rows = (ListView) ((PullToRefreshListView) list.findViewById(R.id.common_list)).getRefreshableView();
		Divers.await("the activity list", () -> list.adapter.getCount() > 0);
		assertEquals(1, list.adapter.getCount());
		rows.getOnItemClickListener().onItemClick(rows, null, 0, 0);
		Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;
		assertEquals(ActivityDetailsActivity.class.getName(), opened.getComponent().getClassName());

		ActivityDetailsActivity details = Robolectric.buildActivity(ActivityDetailsActivity.class, opened).setup().get();
		Divers.await("the activity's details", () -> details.detail != null);
		assertEquals("501", details.detail.getActivityId());
		View signUp = details.findViewById(R.id.ll_details_signup);
		assertEquals(View.VISIBLE, signUp.getVisibility());

		signUp.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1).performClick();
		Divers.await("the sign-up at the stand-in", () -> {
			for (Map<String, Object> r : Seeds.all(api, "signUp")) {
				if (userNo.equals(r.get("c_user_no")) && "2".equals(r.get("type"))) {
					return true;
				}
			}
			return false;
		});
	}
}
