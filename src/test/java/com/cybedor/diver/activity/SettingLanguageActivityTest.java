package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.util.CacheStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The language screen: a row keeps its choice in the settings store. (A confirmed language restarts
 * the app, which ends the process, as the settings screen's choice does.)
 */
@RunWith(RobolectricTestRunner.class)
public class SettingLanguageActivityTest {

	@Test
	public void chosenRowIsKeptInTheSettingsStore() throws Exception {
		StandIns.signInDiver("Lingo");
		SettingLanguageActivity screen = Robolectric.buildActivity(SettingLanguageActivity.class).setup().get();
		screen.findViewById(R.id.row2).performClick();
		assertEquals(2, CacheStore.getInt(screen, screen.getString(R.string.spkey_file_config), 0, screen.getString(R.string.spkey_value_language), 0));
		assertEquals(true, screen.checkBox2.isChecked());
	}
}
