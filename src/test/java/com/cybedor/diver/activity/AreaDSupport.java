package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;

import com.cybedor.diver.StandIns;
import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.DivePartnerBean;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.DatabaseManager;
import com.cybedor.diver.interf.TApplication;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Test helper for the dive record screens: records stored through the app's own request, and a
 * wait that lets the main looper deliver the answers of background tasks.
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

	/** Runs the main looper until the condition holds (the shared wait). */
	static void await(String what, BooleanSupplier done) {
		StandIns.await(what, done);
	}
}
