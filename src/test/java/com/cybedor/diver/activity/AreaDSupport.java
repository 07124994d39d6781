package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.DivePartnerBean;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.DatabaseManager;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.Seeds;

/**
 * Test helper for the dive record screens: records stored through the app's own request, a diver
 * signed up, signed in and certified through the app's screens, and a wait that lets the main
 * looper deliver the answers of background tasks.
 */
final class AreaDSupport {
	private AreaDSupport() {
	}

	/** Makes an account signed in earlier the app's user again, as its sign-in does. */
	static void use(UserInfo user) {
		TApplication.setUserInfo(user);
		// As the sign-in screen does: the account's own database.
		DatabaseManager.createDatabase(user.getUserNo());
	}

	/**
	 * Stores a record of the signed-in user through the app's own request, naming the given
	 * buddies (user numbers); returns its id.
	 */
	static String addRecord(String site, String... buddies) {
		return addRecord(40, site, buddies);
	}

	/** As addRecord, for a dive of the given minutes. */
	static String addRecord(int minutes, String site, String... buddies) {
		DiveRecordBean3 record = new DiveRecordBean3();
		record.setUserNo(TApplication.getUserInfo().getUserNo());
		record.setDiveDate("2024-05-01 09:00:00");
		record.setOutTime("2024-05-01 09:45:00");
		record.setLocation(site);
		record.setCountryId("7");
		record.setRegionName("Maldives");
		record.setObjective("Fun");
		record.setWeather("Sunny");
		record.setVisibility("20");
		record.setWaterTemperature("27");
		record.setDiveDepth1("18");
		record.setDiveTime1(String.valueOf(minutes));
		record.setStartGas("200");
		record.setEndGas("50");
		record.setDiverNumber("1");
		ArrayList<DivePartnerBean> partners = new ArrayList<DivePartnerBean>();
		for (String no : buddies) {
			DivePartnerBean buddy = new DivePartnerBean();
			buddy.setPartnerNo(no);
			partners.add(buddy);
		}
		record.setPartners(partners);
		ResponseBean answer = new DivingRecordApi().addDivingRecord(record);
		assertEquals("10000", answer.getStatus());
		return record.getId();
	}

	/** Registers an account through the app's own request and signs it in on the sign-in screen; gives the user. */
	static UserInfo signUp(String nick) throws Exception {
		String account = nick.toLowerCase() + "-" + System.nanoTime() + "@mail.example";
		StandIns.register(account, "secret1", nick);
		signIn(account);
		return TApplication.getUserInfo();
	}

	/** Signs the account in on the sign-in screen, as a user does, until it opens the main screen. */
	static void signIn(String account) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.account_edit_text)).setText(account);
		((EditText) login.findViewById(R.id.password_edit_text)).setText("secret1");
		shadowOf(login).clearNextStartedActivities(); // the starts of the screens before
		StandIns.tap(login.findViewById(R.id.login_button));
		await("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * The status dialog shown on the screen asks to certify (its words and "Get certified"); that
	 * button's certification form sends an institution and level.
	 */
	static void certify(Activity screen) throws Exception {
		ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
		assertEquals(screen.getString(R.string.dialog_title_des), text(dialog, R.id.custom_dialog_txt_title));
		assertEquals(screen.getString(R.string.diver_not_auth), text(dialog, R.id.custom_dialog_txt_message));
		assertEquals(screen.getString(R.string.button_to_auth), text(dialog, R.id.custom_dialog_btn_1));
		Seeds.add(StandIns.api(), "institution", "name", "Reef Schools", "institution_no", "RS",
				"levels", List.of(Map.of("name", "Open Water", "lnameen", "Open Water", "level_no", "OW")));
		shadowOf(screen).clearNextStartedActivities();
		StandIns.tap(dialog.findViewById(R.id.custom_dialog_btn_1));
		Intent form = shadowOf(screen).getNextStartedActivity();
		assertEquals(DiverAuthActivity.class.getName(), form.getComponent().getClassName());
		DiverAuthActivity auth = Robolectric.buildActivity(DiverAuthActivity.class, form).setup().get();
		for (int row : new int[] {R.id.row_select_org, R.id.row_select_level}) {
			await("the choices", () -> {
				StandIns.tap(auth.findViewById(row));
				ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_view_listview);
				return ShadowDialog.getLatestDialog().isShowing() && list != null && list.getCount() > 0;
			});
			StandIns.tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_view_listview), 0);
		}
		StandIns.tap(auth.findViewById(R.id.view_right));
		await("the certification sent", () -> shadowOf(auth).peekNextStartedActivity() != null);
		assertEquals(DiverAuthUpLoadPhotoActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
	}

	private static String text(ConfirmDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** Runs the main looper until the condition holds (the shared wait). */
	static void await(String what, BooleanSupplier done) {
		StandIns.await(what, done);
	}
}
