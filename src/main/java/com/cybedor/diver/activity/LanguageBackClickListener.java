package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;

/**
 * Leaves the language list, handing the selected languages back to the search (under the same
 * extra it sent them); with none selected the search keeps its own.
 */
class LanguageBackClickListener implements View.OnClickListener {

	final SelectLanguageActivity activity;

	LanguageBackClickListener(SelectLanguageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedLanguages.isEmpty()) {
			activity.setResult(Activity.RESULT_CANCELED);
		} else {
			Intent data = new Intent();
			data.putExtra(activity.getString(R.string.data), activity.selectedLanguages);
			activity.setResult(Activity.RESULT_OK, data);
		}
		activity.finish();
	}
}
