/*
 * Drives the country list from the letter bar: a touch shows the touched letter in a hint and
 * jumps the list, and ending the touch hides the hint.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.interf.StringCallback;

import java.util.Locale;

/**
 * The letter bar: shows the letter touched and scrolls to the first country starting with it.
 */
class CountryCodeLetterTouchListener implements StringCallback {

	final SelectCountryCodeActivity activity;

	CountryCodeLetterTouchListener(SelectCountryCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDone(String letter) {
		activity.letterHint.setVisibility(View.VISIBLE);
		activity.letterHint.setText(letter);
		for (int i = 0; i < activity.filteredCountries.size(); i++) {
			// Names are upper-cased first, so only an upper-case letter matches; the first hit
			// wins, and with none the list stays where it was.
			if (activity.filteredCountries.get(i).getName().toUpperCase(Locale.ENGLISH).startsWith(letter)) {
				activity.listView.setSelection(i);
				break;
			}
		}
	}

	@Override
	public void onCancel() {
		activity.letterHint.setVisibility(View.GONE);
	}
}
