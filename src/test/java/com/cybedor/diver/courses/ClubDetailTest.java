/*
 * Builds a club bean from JSON, passes it to the club detail screen as a Parcelable extra after
 * sending the intent through a parcel, and checks that the address, contact and phone values each
 * end the text of their own row.
 */
package com.cybedor.diver.courses;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.ClubDetailActivity;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.ClubBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A club's details, handed over as a parcel, show each field in its own row. */
@RunWith(RobolectricTestRunner.class)
public class ClubDetailTest {

	/**
	 * This reads the displayed text of the TextView with the given id.
	 */
	private static String text(ClubDetailActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void eachFieldShowsInItsRow() throws Exception {
		Divers.signIn("Member");
		// The generic parser returns the base bean type, so the result is cast to the club bean.
		ClubBean club = (ClubBean) BaseBean.parseBean(ClubBean.class, new JSONObject().put("name", "Reef club")
				.put("address", "Harbour 3").put("qq", "12345").put("contacts", "Lee").put("tel", "5550199")
				.put("mail", "club@example.org").put("remark", "Weekly dives"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubDetailActivity.class)
				.putExtra(RuntimeEnvironment.getApplication().getString(R.string.source_club_key), (android.os.Parcelable) club);
		// Sending the intent through a parcel makes the screen read the bean back from parcel
		// data, so a field lost in writing or reading fails here.
		ClubDetailActivity screen = Robolectric.buildActivity(ClubDetailActivity.class, StandIns.parcel(intent)).setup().get();
		// Each check uses endsWith, so a row may show a label before its value.
		assertTrue(text(screen, R.id.tv_club_info_one).endsWith("Harbour 3"));
		assertTrue(text(screen, R.id.tv_club_info_two).endsWith("12345"));
		assertTrue(text(screen, R.id.tv_club_info_three).endsWith("Lee"));
		assertTrue(text(screen, R.id.tv_club_info_four).endsWith("5550199"));
		assertTrue(text(screen, R.id.tv_club_info_five).endsWith("club@example.org"));
	}
}
