/*
 * Refilters the country list after every edit of the search box, rebuilding the shown subset from
 * the full list and then refreshing the adapter.
 */
package com.cybedor.diver.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.cybedor.diver.bean.BankArea;

import java.util.Locale;

/**
 * Narrows the list to the countries whose name or code contains the typed text; empty text shows
 * them all.
 */
class CountryCodeSearchTextWatcher implements TextWatcher {

	final SelectCountryCodeActivity activity;

	CountryCodeSearchTextWatcher(SelectCountryCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimmed and lower-cased, so " sp" finds Spain; an empty result matches every name, since
		// each string contains the empty string.
		String text = s.toString().trim().toLowerCase(Locale.ENGLISH);
		activity.filteredCountries.clear();
		for (BankArea area : activity.allCountries) {
			if (area.getName().toLowerCase(Locale.ENGLISH).contains(text) || area.getCode().contains(text)) {
				activity.filteredCountries.add(area);
			}
		}
		activity.adapter.notifyDataSetChanged();
	}
}
