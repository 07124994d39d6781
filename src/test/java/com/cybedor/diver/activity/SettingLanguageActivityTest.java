/*
 * Exercises the language settings screen, which keeps choices as integers in the CacheStore config
 * file under keys read from string resources. The first test taps a settings row, checks the
 * stored value and checks that a second screen instance reads it back. The second test picks a
 * language row and confirms it in the dialog inside MainScreenTest.restarting. It then checks that
 * LoadingActivity was started and that a new screen shows the chosen language and locale.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.util.CacheStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/**
 * The language screen: a row keeps its choice in the settings store. (A confirmed language restarts
 * the app, which ends the process, as the settings screen's choice does.)
 */
@RunWith(RobolectricTestRunner.class)
public class SettingLanguageActivityTest {

	@Test
	public void chosenRowIsKeptInTheSettingsStoreAndMarksItsLanguage() throws Exception {
		StandIns.signInDiver("Lingo");
		SettingLanguageActivity screen = Robolectric.buildActivity(SettingLanguageActivity.class).setup().get();
		assertTrue(screen.langCheckBox1.isChecked()); // English: the system's language, followed by default
		screen.findViewById(R.id.row1).performClick();
		// The value is read with a default of 0, so finding 1 proves the row tap wrote it and the
		// assertion is not satisfied by a default.
		assertEquals(1, CacheStore.getInt(screen, screen.getString(R.string.spkey_file_config), 0, screen.getString(R.string.spkey_value_language), 0));
		// assertSame checks that checkBox1 sits directly inside row1, so the row tapped and the
		// box checked below belong together.
		assertSame(screen.findViewById(R.id.row1), screen.checkBox1.getParent());
		assertTrue(screen.checkBox1.isChecked());

		// A new instance rebuilds its state from the store, so these checks show the choice
		// outlives the first screen's fields.
		SettingLanguageActivity again = Robolectric.buildActivity(SettingLanguageActivity.class).setup().get();
		assertTrue(again.checkBox1.isChecked());
		// The value stored under the language key also moves the language marks: the new instance
		// shows langCheckBox0 checked and langCheckBox1 clear.
		assertTrue(again.langCheckBox0.isChecked()); // simplified Chinese
		assertFalse(again.langCheckBox1.isChecked());
	}

	@Test
	public void aConfirmedLanguageIsKeptForTheNextStart() throws Exception {
		StandIns.signInDiver("Lingo");
		SettingLanguageActivity screen = Robolectric.buildActivity(SettingLanguageActivity.class).setup().get();
		screen.findViewById(R.id.langRow0).performClick(); // simplified Chinese
		MainScreenTest.restarting(() -> {
			ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1).performClick();
			// The confirmed choice starts the next screen after the click returns, so the wait
			// peeks until a start is recorded, and the start stays queued for the assertion below.
			StandIns.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
		});
		assertEquals(LoadingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		SettingLanguageActivity again = Robolectric.buildActivity(SettingLanguageActivity.class).setup().get();
		assertTrue(again.langCheckBox0.isChecked());
		// The locale of the new screen's configuration shows the stored language was applied, not
		// only marked with a check box.
		assertEquals(Locale.SIMPLIFIED_CHINESE, again.getResources().getConfiguration().locale);
	}
}
