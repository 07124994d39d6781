/*
 * Drives the diver app's activity screens under Robolectric against an in-process API server that
 * is seeded with rows and then read back to check what each screen sent. A signed-in user opens
 * the list and taps its only row, and the details screen is built from the intent the list
 * recorded; it then signs up, fills the information form and hands the form's result back to the
 * details. Two more seeded activities whose rule refuses the user cover both buttons of the
 * refusal dialog. The intent from the last refusal opens the rules screen, and the test checks the
 * rule it lists.
 */
package com.cybedor.diver.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.ActivityActivity;
import com.cybedor.diver.activity.ActivityDetailsActivity;
import com.cybedor.diver.activity.CheckPermissionsActivity;
import com.cybedor.diver.activity.ImproveInformationActivity;
import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.SignUpRule;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.ApiServer;
import server.Seeds;

/** The activity list, an activity's details opened from it, and signing up there: the information form, then success; an activity whose rule refuses offers its rules or Cancel. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySignUpTest {

	@Test
	public void listedActivityOpensWithItsSignUpAndTheSignUpReachesTheServer() throws Exception {
		// The user number is kept because the server's sign-up rows record it, and the wait below
		// matches rows on it.
		String userNo = Divers.signIn("Joiner").getUserNo();
		// as the loading screen leaves the signed-in user: with the password it signed in with, and its mail
		TApplication.getUserInfo().setPassword("secret1");
		TApplication.getUserInfo().setEmail("jo@example.org");
		ApiServer api = StandIns.api();
		// Activities are published by the operator, not from the app: put into the stand-in.
		Seeds.add(api, "question", "n_question_id", "501", "id", "501", "n_question_type_id", "1", "n_question_theme_id", "2",
				"c_question_content", "reef.html", "c_user_nick", "Reef club", "c_question_is_sign_up", "1",
				"c_question_stop_time", "2099-12-31 00:00:00", "c_question_address", "Reef pier");
		Seeds.add(api, "question", "n_question_id", "502", "id", "502", "n_question_type_id", "2", "c_question_content", "a post");

		ActivityActivity list = Robolectric.buildActivity(ActivityActivity.class, new Intent()).setup().get();
		// The item click listener sits on the ListView inside the pull-to-refresh wrapper, so the
		// rows are driven through that inner view.
		final ListView rows = (ListView) ((PullToRefreshListView) list.findViewById(R.id.common_list)).getRefreshableView();
		// The list loads asynchronously; the wait polls until the adapter holds rows, so the count
		// below is not read while it is still empty.
		Divers.await("the activity list", () -> list.adapter.getCount() > 0);
		// Only one of the two seeded questions is listed, so row 0 must be question 501, as the
		// details confirm below.
		assertEquals(1, list.adapter.getCount());
		// The view is passed as null, so the listener has to find the row by its position alone.
		rows.getOnItemClickListener().onItemClick(rows, null, 0, 0);
		Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;
		assertEquals(ActivityDetailsActivity.class.getName(), opened.getComponent().getClassName());

		ActivityDetailsActivity details = Robolectric.buildActivity(ActivityDetailsActivity.class, opened).setup().get();
		Divers.await("the activity's details", () -> details.detail != null);
		assertEquals("501", details.detail.getActivityId());
		// the contact row opens the activity's place on a map
		StandIns.tap(details.findViewById(R.id.ll_details_contact));
		assertEquals("geo:0,0?q=Reef%20pier", shadowOf(details).getNextStartedActivity().getDataString());
		// The map start is taken from the starts for a result as well, so the later peek finds the
		// information form and not this intent.
		shadowOf(details).getNextStartedActivityForResult(); // the same start, in the list of starts for a result
		View signUp = details.findViewById(R.id.ll_details_signup);
		assertEquals(View.VISIBLE, signUp.getVisibility());

		StandIns.tap(signUp);
		ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1).performClick();
		// Matching user, type and activity together keeps any other sign-up row from ending the
		// wait early.
		Divers.await("the sign-up at the stand-in", () -> {
			for (Map<String, Object> r : Seeds.all(api, "signUp")) {
				if (userNo.equals(r.get("c_user_no")) && "2".equals(r.get("type")) && "501".equals(r.get("n_sign_up_rel_id"))) {
					return true;
				}
			}
			return false;
		});

		// the sign-up may go on: the information form, its phone field not the password, its mail field the user's mail
		Divers.await("the information form", () -> shadowOf(details).peekNextStartedActivityForResult() != null);
		Intent asked = shadowOf(details).getNextStartedActivityForResult().intent;
		assertEquals(ImproveInformationActivity.class.getName(), asked.getComponent().getClassName());
		ImproveInformationActivity form = Robolectric.buildActivity(ImproveInformationActivity.class, asked).setup().get();
		EditText phone = (EditText) form.findViewById(R.id.et_password);
		// An empty field shows the saved password was not copied into the phone field.
		assertEquals("", phone.getText().toString());
		((EditText) form.findViewById(R.id.et_name)).setText("Jo Diver");
		phone.setText("5550123");
		assertEquals("jo@example.org", ((EditText) form.findViewById(R.id.et_confirm_email)).getText().toString());
		form.findViewById(R.id.bt_submit).performClick();
		Divers.await("the form to close", form::isFinishing);
		// Logging in again with the password set above reads the profile back from the server,
		// which shows the form's values were stored there and not only on the device.
		UserInfo saved = (UserInfo) new UserRequest().login(TApplication.getUserInfo().getUserName(), "secret1").getObject();
		assertEquals("Jo Diver", saved.getName());
		assertEquals("5550123", saved.getPhone());
		assertEquals("jo@example.org", saved.getEmail());
		// Robolectric does not deliver results between activities, so the form's result is handed
		// to the details under the intent that started the form.
		shadowOf(details).receiveResult(asked, Activity.RESULT_OK, shadowOf(form).getResultIntent());
		assertEquals(View.VISIBLE, details.findViewById(R.id.ll_details_status).getVisibility());
		assertEquals(details.getString(R.string.sigjup_success),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());

		// two activities whose rule refuses the diver: the first refusal is closed with Cancel, the second's rules are shown
		StandIns.started(details); // the screens started so far, drained
		// This stays null after the 504 pass and ends the loop holding the intent started by 505.
		Intent rules = null;
		for (String id : new String[] {"504", "505"}) {
			Seeds.add(api, "question", "n_question_id", id, "id", id, "n_question_type_id", "1", "c_question_content", "cave.html",
					"c_question_is_sign_up", "1", "c_question_stop_time", "2099-12-31 00:00:00");
			Seeds.add(api, "rule", "rel_id", id, "rules_name", "Cave certification " + id, "is_can_sign_up", "0");
			// The copied intent keeps every extra of the original and swaps only the id, so the
			// details screen loads the new activity.
			Intent other = new Intent(opened).putExtra(list.getString(R.string.intent_key_id), id);
			ActivityDetailsActivity refused = Robolectric.buildActivity(ActivityDetailsActivity.class, other).setup().get();
			Divers.await("the other activity's details", () -> refused.detail != null);
			StandIns.tap(refused.findViewById(R.id.ll_details_signup));
			StandIns.tap(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1));
			// The refusal dialog appears only after the rule reply arrives, so the wait is for its
			// submit row rather than for any dialog.
			Divers.await("the refusal", () -> ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_submit) != null);
			// 504 answers the refusal with Cancel and 505 with submit, so one loop covers both
			// paths.
			boolean cancel = "504".equals(id);
			StandIns.tap(ShadowDialog.getLatestDialog().findViewById(cancel ? R.id.ll_dialog_cancel : R.id.ll_dialog_submit));
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			rules = shadowOf(refused).getNextStartedActivity();
			// Cancel starts no screen, while submit starts the rules screen.
			assertEquals(cancel, rules == null);
			if (cancel) {
				// a refused diver is not signed up: Sign up again shows the refusal again, and the activity opened again offers Sign up
				for (Map<String, Object> r : Seeds.all(api, "signUp")) {
					// No sign-up row may pair this user with the refused activity.
					assertFalse(userNo.equals(r.get("c_user_no")) && id.equals(r.get("n_sign_up_rel_id")));
				}
				StandIns.tap(refused.findViewById(R.id.ll_details_signup));
				StandIns.tap(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1));
				Divers.await("the refusal again", () -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_cancel) != null);
				StandIns.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_cancel));
				// The details are built again from the same intent, so a Sign up offered here
				// comes from reloading the activity and not from state left on the earlier screen.
				ActivityDetailsActivity again = Robolectric.buildActivity(ActivityDetailsActivity.class, other).setup().get();
				Divers.await("the activity opened again", () -> again.detail != null);
				assertEquals(View.VISIBLE, again.findViewById(R.id.ll_details_signup).getVisibility());
			}
		}
		// The loop ends on 505, so this is the intent from its submit.
		assertEquals(CheckPermissionsActivity.class.getName(), rules.getComponent().getClassName());
		CheckPermissionsActivity check = Robolectric.buildActivity(CheckPermissionsActivity.class, rules).setup().get();
		ListView shownRules = (ListView) check.findViewById(R.id.signup_permissions_list);
		// Exactly one rule was seeded for 505, and the rules load asynchronously, so the wait is
		// for a single row.
		Divers.await("the activity's rules", () -> shownRules.getAdapter().getCount() == 1);
		assertEquals("Cave certification 505", ((SignUpRule) shownRules.getAdapter().getItem(0)).getRulesName());
	}
}
