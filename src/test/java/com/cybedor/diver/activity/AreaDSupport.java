package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cybedor.diver.StandIns;
import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.DivePartnerBean;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.bean.RegisterBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.DatabaseManager;
import com.cybedor.diver.interf.TApplication;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Test helper for the dive record screens: the API stand-in of the run, a registered account
 * signed in through the app's own requests, and a wait that lets the main looper deliver the
 * answers of background tasks.
 */
final class AreaDSupport {
	private static int accounts;

	private AreaDSupport() {
	}

	/**
	 * Registers and signs in a new account; the app then holds it as a certified diver (user type
	 * and status "3"), whose record counters start at zero.
	 */
	static UserInfo signIn(String nick) throws Exception {
		return signIn(nick, "3", "");
	}

	/** As signIn, with the given user type and chosen seal. */
	static UserInfo signIn(String nick, String userType, String seal) throws Exception {
		StandIns.api();
		RegisterBean reg = new RegisterBean();
		String account = nick.toLowerCase() + (++accounts) + System.nanoTime() % 100000;
		reg.setAccount(account);
		reg.setPassword("secret1");
		reg.setNickName(nick);
		UserRequest request = new UserRequest();
		assertEquals("10000", request.registerUser(reg, "device").getStatus());
		ResponseBean login = request.login(account, "secret1");
		assertEquals("10000", login.getStatus());
		UserInfo signed = (UserInfo) login.getObject();
		JSONObject json = new JSONObject();
		json.put("id", signed.getUserId());
		json.put("user_id", signed.getUserId());
		json.put("userNo", signed.getUserNo());
		json.put("username", account);
		json.put("nickname", nick);
		json.put("token", signed.getToken());
		json.put("userType", userType);
		json.put("mySeal", seal);
		json.put("status", "3");
		json.put("role", "3");
		json.put("recordCount", "0");
		json.put("countTime", "0");
		json.put("countDepth", "0");
		UserInfo user = (UserInfo) BaseBean.parseBean(UserInfo.class, json);
		use(user);
		return user;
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
		record.setDiveTime1("40");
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

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	static void await(String what, BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		fail("timed out waiting for " + what);
	}
}
