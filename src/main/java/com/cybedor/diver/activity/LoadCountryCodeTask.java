/*
 * Builds the country code list from the area_codes resource, with no network request, then shows
 * it with nothing filtered.
 */
package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.BankArea;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;

import java.util.ArrayList;

/**
 * Loads the country calling codes (the area_codes list, "name_code" each) off the UI thread and
 * shows them all.
 */
class LoadCountryCodeTask extends BaseRequestTask {

	final SelectCountryCodeActivity activity;

	LoadCountryCodeTask(SelectCountryCodeActivity activity, Context context, String message,
			boolean cancelable) {
		super(context, message, cancelable);
		this.activity = activity;
	}

	@Override
	public ResponseBean compute() {
		ArrayList<BankArea> areas = new ArrayList<BankArea>();
		for (String entry : activity.getResources().getStringArray(R.array.area_codes)) {
			BankArea area = new BankArea();
			// Each entry is split at its last underscore, so "Foo_Bar_12" gives name "Foo_Bar" and
			// code "12". An entry with no underscore makes substring(0, -1) throw.
			area.setName(entry.substring(0, entry.lastIndexOf('_')));
			area.setCode(entry.substring(entry.lastIndexOf('_') + 1));
			areas.add(area);
		}
		// The list is wrapped in a success answer so it reaches onSuccess like a server result.
		return new ResponseBean(ApiClient.RESPONSE_SUCCESS, "", areas);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(ResponseBean result) {
		activity.allCountries.clear();
		activity.allCountries.addAll((ArrayList<BankArea>) result.getObject());
		// The filtered list starts as a full copy of allCountries; a later search narrows only
		// this copy.
		activity.filteredCountries.clear();
		activity.filteredCountries.addAll(activity.allCountries);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(ResponseBean result) {
	}
}
