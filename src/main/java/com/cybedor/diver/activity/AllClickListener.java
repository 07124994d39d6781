/*
 * Three extras go to SelectLanguageActivity: the coaches already chosen, the filter bean's
 * language list to choose from, and only_query_language set to true. filterBean must be set before
 * a tap, since getLanguages is called on it.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;

/** Opens the category picker on the loaded categories; the choice comes back as request 84. */
class AllClickListener implements View.OnClickListener {
	final FindCoachActivity activity;

	AllClickListener(FindCoachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SelectLanguageActivity.class);
		intent.putExtra(activity.getString(R.string.languages), activity.selectedCoaches);
		intent.putExtra(activity.getString(R.string.data), activity.filterBean.getLanguages());
		intent.putExtra(activity.getString(R.string.only_query_language), true);
		activity.startActivityForResult(intent, 84);
	}
}
