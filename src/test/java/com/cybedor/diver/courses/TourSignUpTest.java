/*
 * Checks the tour sign-up flow. A tour is seeded on the ApiServer and handed to SignUpActivity as
 * a parsed TourBean extra. An invalid email is refused with its toast, and a valid one posts a
 * tourSignUp row. MySigupActivity then lists that tour and opens DiverTourDetailActivity for it.
 */
package com.cybedor.diver.courses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.DiverTourDetailActivity;
import com.cybedor.diver.activity.MySigupActivity;
import com.cybedor.diver.activity.SignUpActivity;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.TourBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.ApiServer;
import server.Seeds;

/** Signing up for a tour from its sign-up form; the tour then shows among my sign-ups and opens from there. */
@RunWith(RobolectricTestRunner.class)
public class TourSignUpTest {

	@Test
	public void signUpFormSendsTheContactAndMySignUpsListIt() throws Exception {
		String userNo = Divers.signIn("Traveller").getUserNo();
		ApiServer api = StandIns.api();
		// nanoTime keeps the tour id unique across runs against the same server, so the later id
		// checks match only this run's tour.
		String tourId = "t" + System.nanoTime();
		// Tours are published by the operator: put into the stand-in.
		Seeds.add(api, "tour", "id", tourId, "title", "Raja Ampat week", "price", "1000", "collect_num", "0");
		// BaseBean.parseBean turns this JSON into the TourBean the form receives; price is a
		// number here and discount is a field the seeded row lacks.
		JSONObject json = new JSONObject().put("id", tourId).put("title", "Raja Ampat week").put("price", 1000).put("discount", 90);
		Intent intent = new Intent();
		// As the tour details screen hands it on.
		intent.putExtra("key_tour_bean", (TourBean) BaseBean.parseBean(TourBean.class, json));
		SignUpActivity form = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();

		((EditText) form.findViewById(R.id.edit_username)).setText("Tia");
		((EditText) form.findViewById(R.id.edit_email)).setText("not-a-mail");
		form.findViewById(R.id.button_signup).performClick();
		// The malformed address is refused before anything is sent, with the invalid-email
		// message.
		assertEquals(form.getString(R.string.txt_register_email_invalid), ShadowToast.getTextOfLatestToast());

		((EditText) form.findViewById(R.id.edit_email)).setText("tia@example.org");
		form.findViewById(R.id.button_signup).performClick();
		// The post is asynchronous, so the success toast marks its answer; only then is the first
		// tourSignUp row read.
		Divers.await("the sign-up answer", () -> form.getString(R.string.txt_group_success).equals(ShadowToast.getTextOfLatestToast()));
		Map<String, Object> sent = Seeds.all(api, "tourSignUp").get(0);
		assertEquals(tourId, sent.get("tourId"));
		assertEquals("Tia", sent.get("contacts"));

		MySigupActivity mine = Robolectric.buildActivity(MySigupActivity.class, new Intent()).setup().get();
		final ListView list = (ListView) mine.findViewById(R.id.sightList);
		Divers.await("my sign-ups", () -> list.getAdapter().getCount() > 0);
		assertEquals(1, list.getAdapter().getCount());
		// The stored sign-up carries the signed-in user's number.
		assertEquals(userNo, sent.get("c_user_no"));
		// the row is the tour signed up for, and opens it
		assertEquals("Raja Ampat week", ((TourBean) list.getAdapter().getItem(0)).getTitle());
		// The price comes back as the double 1000.0, compared with zero tolerance.
		assertEquals(1000.0, ((TourBean) list.getAdapter().getItem(0)).getPrice(), 0);
		// The item click needs no view; the detail screen is started for a result, with the
		// TourBean under the tourInfo key.
		list.performItemClick(null, 0, 0);
		Intent opened = shadowOf(mine).getNextStartedActivityForResult().intent;
		assertEquals(DiverTourDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(tourId, ((TourBean) opened.getSerializableExtra(mine.getString(R.string.tourInfo))).getId());
	}
}
