/*
 * Lists the first ten tours of one category, named by the opening intent, and opens a tour's
 * detail screen on tap. The category name is read in initExtras and used both as the title and as
 * the query filter, so it must be set before initListeners runs. Loading happens on a worker
 * thread, and the result is swapped in on the UI thread.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ProductListAdapter;
import com.cybedor.diver.bean.TourBean;
import com.cybedor.diver.service.TourService;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;
import java.util.Locale;

public class DiverToursHotListActivity extends BaseBroadcastActivity {

	private TitleView title;
	private ListView listView;

	private Bundle extras;

	ProductListAdapter adapter;
	ArrayList<TourBean> items;
	/**
	 * Null when the intent has no extras; the title and the query then both get null.
	 */
	private String categoryName;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_list_posts;
	}

	@Override
	protected void initViews() {
		title = (TitleView) findViewById(R.id.title_view);
		listView = (ListView) findViewById(R.id.fs_listview);
	}

	@Override
	protected void initListeners() {
		title.setTitle(categoryName);

		items = new ArrayList<TourBean>();
		adapter = new ProductListAdapter(this, items);
		listView.setAdapter(adapter);

		loadTours();
	}

	@Override
	protected void initData() {
		title.showBackButton();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				// The tapped tour and its row index are sent to the detail screen under request
				// 53.
				Bundle bundle = new Bundle();
				bundle.putSerializable(getString(R.string.bun_bean),
						items.get(index));
				bundle.putSerializable(getString(R.string.bun_posi),
						index);
				ActivityNavigator.startActivityForResultWithExtras(
						DiverToursHotListActivity.this,
						DiverTourDetailActivity.class, bundle, 53);
			}
		});
	}

	@Override
	protected void initExtras() {
		extras = getIntent().getExtras();
		if (extras != null) {
			categoryName = extras.getString(getString(R.string.bun_value));
		}
		super.initExtras();
	}

	public void loadTours() {
		TaskExecutor.execute(new Runnable() {
			public void run() {
				TourService ts = new TourService();
				// The display language name is compared with the encn resource string to pick the
				// Chinese list call. Every other language goes to the English call.
				String language = Locale.getDefault().getDisplayLanguage();
				final ArrayList<TourBean> loaded;
				if (language.equals(getString(R.string.encn)))
					loaded = ts.getItemsList(null,
							categoryName, "1", "10", null, null);
				else
					loaded = ts.getItemsListEn(null,
							categoryName, "1", "10", null, null);
				// The adapter's list is replaced, not filled, on the UI thread. items is
				// reassigned too, so item clicks index the new list. The notify call must run on
				// the UI thread.
				runOnUiThread(new Runnable() {
					public void run() {
						items = loaded;
						adapter.items = items;
						adapter.notifyDataSetChanged();
					}
				});

			}
		});
	}

}
