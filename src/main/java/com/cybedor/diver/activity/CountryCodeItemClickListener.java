package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;

/**
 * Hands the chosen country back to the caller (its name and calling code, under bank_card).
 */
class CountryCodeItemClickListener implements AdapterView.OnItemClickListener {

	final SelectCountryCodeActivity activity;

	CountryCodeItemClickListener(SelectCountryCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		data.putExtra(activity.getString(R.string.bank_card), activity.filteredCountries.get(position));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
