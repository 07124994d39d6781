/*
 * Drives CoachAuthFinishActivity against the certification row that certification() seeds in the
 * ApiServer, so each test can read back what the screen changed. The first test edits the phone,
 * taps the title bar's right view and waits for the screen to finish before reading the row. The
 * second test shows that an empty name is refused with a toast and leaves the row untouched. It
 * then shows that a row whose auth_status is "1" loads with its name field disabled and the
 * wait_for_verify status text.
 */
package com.cybedor.diver.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.CoachAuthFinishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.ApiServer;
import server.Seeds;

/** A coach's certification: shown from the server, changed and sent back for verification. */
@RunWith(RobolectricTestRunner.class)
public class CoachAuthTest {

	/** A verified certification of the user, with its three permit photos, as the server keeps it. */
	public static Map<String, Object> certification(ApiServer api, String userNo, String status) {
		// The certification's language_ids is 41, so a language row with that id is seeded beside
		// it.
		Seeds.add(api, "language", "id", "41", "name", "English");
		// The nanoTime suffix gives each call its own id, so repeated calls add separate rows. The
		// tests read the screen's changes through the returned map.
		return Seeds.add(api, "coachAuth", "id", "auth" + System.nanoTime(), "c_user_no", userNo, "coach_id", "c-" + userNo,
				"name", "Kai", "gender", "1", "id_card", "1990-01-01", "phone", "1234567", "language_ids", "41",
				"language_names", "English", "specialty_code", "s1", "specialty_name", "Reef", "permit_url", "/p.jpg",
				"permit_up_url", "/u.jpg", "permit_down_url", "/d.jpg", "auth_status", status, "verify_result", "1");
	}

	@Test
	public void aChangedPhoneGoesBackForVerification() throws Exception {
		String userNo = Divers.signIn("Coach").getUserNo();
		ApiServer api = StandIns.api();
		Map<String, Object> kept = certification(api, userNo, "3");

		CoachAuthFinishActivity screen = Robolectric.buildActivity(CoachAuthFinishActivity.class, new Intent()).setup().get();
		EditText name = (EditText) screen.findViewById(R.id.et_coach_auth_upload_name);
		EditText phone = (EditText) screen.findViewById(R.id.et_coach_auth_upload_phone);
		// Both conditions are needed: the name shows the certification has loaded, and the phone
		// must be enabled before it can be edited.
		Divers.await("the certification", () -> "Kai".equals(name.getText().toString()) && phone.isEnabled());
		assertEquals("English", ((EditText) screen.findViewById(R.id.et_coach_auth_upload_languages)).getText().toString());

		phone.setText("7654321");
		screen.findViewById(R.id.view_right).performClick();
		// the screen closes once the stand-in has answered, so the change is whole by then
		Divers.await("the screen closing", screen::isFinishing);
		// Only the phone was typed, yet the language ids and the permit photo stay as seeded, and
		// auth_status moves from "3" to "1".
		assertEquals("7654321", kept.get("phone"));
		assertEquals("1", kept.get("auth_status"));
		assertEquals("41", kept.get("language_ids"));
		assertEquals("/u.jpg", kept.get("permit_up_url"));
	}

	@Test
	public void anEmptyNameIsRefusedAndAWaitingCertificationCannotBeEdited() throws Exception {
		String userNo = Divers.signIn("Waiting").getUserNo();
		ApiServer api = StandIns.api();
		Map<String, Object> kept = certification(api, userNo, "3");
		CoachAuthFinishActivity screen = Robolectric.buildActivity(CoachAuthFinishActivity.class, new Intent()).setup().get();
		EditText name = (EditText) screen.findViewById(R.id.et_coach_auth_upload_name);
		Divers.await("the certification", () -> "Kai".equals(name.getText().toString()) && name.isEnabled());
		name.setText("");
		screen.findViewById(R.id.view_right).performClick();
		// The refusal is checked straight after the click, with no await. The toast names the
		// missing field, the row's name is unchanged and the screen stays open.
		assertEquals(screen.getString(R.string.enter_coach_name), ShadowToast.getTextOfLatestToast());
		assertEquals("Kai", kept.get("name"));
		assertFalse(screen.isFinishing());

		// Writing into the kept row changes what the next screen built reads, without seeding
		// again.
		kept.put("auth_status", "1");
		CoachAuthFinishActivity waiting = Robolectric.buildActivity(CoachAuthFinishActivity.class, new Intent()).setup().get();
		EditText waitingName = (EditText) waiting.findViewById(R.id.et_coach_auth_upload_name);
		Divers.await("the waiting certification", () -> "Kai".equals(waitingName.getText().toString()));
		// With auth_status "1", the name still loads but cannot be edited.
		assertFalse(waitingName.isEnabled());
		assertTrue(waiting.getString(R.string.wait_for_verify)
				.contentEquals(((android.widget.TextView) waiting.findViewById(R.id.tv_coach_auth_upload_status)).getText()));
	}
}
