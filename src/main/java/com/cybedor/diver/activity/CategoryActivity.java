/*
 * Fills a multiple-choice list on a worker thread and then on the UI thread. names holds the
 * labels the adapter shows, categories holds the matching Language objects at the same indices,
 * and chosen holds the incoming selection, matched by id. Confirm reads the checked rows by index
 * against categories.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.bean.Language;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

/**
 * Picks the categories of a certification: all categories are offered with the ones handed in
 * (under extra_clip_config) checked; confirm hands the checked ones back under the same name.
 */
public class CategoryActivity extends BaseActivity {

	private TitleView titleView;
	ListView categoryList;
	/**
	 * categories and names stay index-aligned: row i shows names[i] and stands for categories[i].
	 */
	final ArrayList<Language> categories = new ArrayList<Language>();
	final ArrayList<String> names = new ArrayList<String>();
	ArrayList<Language> chosen;
	ArrayAdapter<String> adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_category;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		categoryList = (ListView) findViewById(R.id.lv_category);
		categoryList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void initExtras() {
		// Without the extra, chosen is null and no row starts checked.
		chosen = (ArrayList<Language>) getIntent().getSerializableExtra(getString(R.string.extra_clip_config));
	}

	@Override
	protected void initData() {
		titleView.setTitle(R.string.shop_auth_shop_category_null);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names);
		categoryList.setAdapter(adapter);
		TaskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// The fetch runs off the main thread; the adapter and list change only in
				// showCategories, on the UI thread.
				final ArrayList<Language> loaded = new BlogApi().getCategories();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showCategories(loaded);
					}
				});
			}
		});
	}

	void showCategories(ArrayList<Language> loaded) {
		categories.addAll(loaded);
		for (Language category : loaded) {
			names.add(category.getName());
		}
		adapter.notifyDataSetChanged();
		// Rows are checked by id after notifyDataSetChanged, so the list already has the rows. For
		// example, categories with ids 3, 5 and 7 and a chosen list holding id 7 check row 2.
		for (int i = 0; chosen != null && i < categories.size(); i++) {
			for (Language c : chosen) {
				if (c.getId() == categories.get(i).getId()) {
					categoryList.setItemChecked(i, true);
				}
			}
		}
	}

	@Override
	protected void initListeners() {
		titleView.showBackButton();
		titleView.setRightButton(getString(R.string.info_confirm), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<Language> picked = new ArrayList<Language>();
				// Picks keep the list's order; with nothing checked, an empty list is still
				// returned with RESULT_OK.
				for (int i = 0; i < categories.size(); i++) {
					if (categoryList.isItemChecked(i)) {
						picked.add(categories.get(i));
					}
				}
				Intent data = new Intent();
				data.putExtra(getString(R.string.extra_clip_config), picked);
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		});
	}
}
