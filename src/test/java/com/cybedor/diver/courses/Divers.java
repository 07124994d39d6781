package com.cybedor.diver.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cybedor.diver.StandIns;
import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.RegisterBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.DatabaseManager;
import com.cybedor.diver.interf.TApplication;

import org.json.JSONObject;

import java.util.function.BooleanSupplier;

/** Test helper for the area's screens: a registered diver signed in through the app's requests, and a wait on the main looper. */
final class Divers {
	private static int accounts;

	private Divers() {
	}

	/** Registers and signs in a new account, held by the app as a certified diver. */
	static UserInfo signIn(String nick) throws Exception {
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
		json.put("userType", "3");
		json.put("status", "3");
		UserInfo user = (UserInfo) BaseBean.parseBean(UserInfo.class, json);
		TApplication.setUserInfo(user);
		DatabaseManager.createDatabase(user.getUserNo());
		return user;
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
