package com.cybedor.diver.activity;

import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.bean.Language;

import java.util.ArrayList;

/**
 * Loads, off the main thread, the categories coaches are certified in; the filter's "all" button
 * offers them in the category picker.
 */
class FilterLoadTask implements Runnable {
	final FindCoachActivity activity;

	FilterLoadTask(FindCoachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final ArrayList<Language> categories = new BlogApi().getCategories();
		if (categories != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.selectedCoaches = categories;
				}
			});
		}
	}
}
