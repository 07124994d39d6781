/*
 * Lets the user pick a destination from a list that is loaded in the background and narrowed as
 * they type, then hands the chosen id and name back to the caller. initExtras reads the
 * preselected id, a starting keyword and a category from the launching intent. initData binds an
 * empty list to the adapter, prefills the search box and starts a load task for page 1 with page
 * size "100". filterDestinations rebuilds the adapter's list from the full destinations list. A
 * result for request 57 or the back key returns a selected item through setResult before the
 * activity finishes.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.DestinationAdapter2;
import com.cybedor.diver.bean.Destination;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;
import java.util.Locale;

public class SelectDestinationActivity extends BaseActivity {

	private ListView listView; // 地点列表
	public DestinationAdapter2 adapter; // 地点适配器
	EditText searchEdit; // 搜索输入框
	ArrayList<Destination> destinations; // 地点列表数据
	private ArrayList<Destination> filteredDestinations; // 过滤后的地点列表

	/**
	 * Starts as "" but becomes null when the intent carries extras without this key.
	 */
	String currentId = ""; // 当前选中地点id

	private final int startPage = 1;

	private Bundle extras;

	private String initialKeyword;

	private String category = "";

	TitleView titleView; // 标题栏

	/**
	 * The handler gets a reference to this activity when the field is initialised, which happens
	 * during construction.
	 */
	Handler handler = new DestinationHandler(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_select_destination;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		listView = (ListView) findViewById(R.id.listView);
		searchEdit = (EditText) findViewById(R.id.searchEdit);
	}

	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.travel_destination_page_title));

		filteredDestinations = new ArrayList<Destination>();

		// 第一次初始化adapter
		destinations = new ArrayList<Destination>();
		adapter = new DestinationAdapter2(this, destinations);
		listView.setAdapter(adapter);

		// Prefills the search box only when a keyword came in, and moves the cursor to the end of
		// the prefilled text so typing continues after it.
		if (!TextUtils.isEmpty(initialKeyword)) {
			searchEdit.setText(initialKeyword);
			if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
				searchEdit.setSelection(searchEdit.getText().toString().length());
			}
		}

		// 获取全局地点
		loadDestinations(category, startPage, "100", false);
	}

	@Override
	protected void initListeners() {
		// 返回
		titleView.setBackBtn(new DestinationBackClickListener(this));

		// 搜索输入框
		searchEdit.addTextChangedListener(new DestinationSearchTextWatcher(this));

		// 列表子项点击
		listView.setOnItemClickListener(new DestinationItemClickListener(this));

		// 列表滑动事件
		listView.setOnTouchListener(new DestinationTouchListener(this));
	}

	/**
	 * 根据搜索关键字过滤地点
	 * 
	 * @param text
	 */
	final void filterDestinations(String text) {
		// An empty or null query shows every loaded destination again.
		if (TextUtils.isEmpty(text)) {
			adapter.list.clear();
			adapter.list.addAll(destinations);
		} else {
			// Names and the query are lowercased and have their spaces removed before matching.
			text = text.replace(" ", "").toLowerCase(Locale.getDefault());

			// Clears the matches from the previous query before collecting new ones; the list is
			// reused across calls.
			filteredDestinations.clear();
			int stopsLength = destinations.size();
			for (int i = 0; i < stopsLength; i++) {
				if (destinations.get(i).getName().replace(" ", "").toLowerCase(Locale.getDefault()).contains(text)) {
					filteredDestinations.add(destinations.get(i));
				}
			}

			// The adapter's own list is swapped in place rather than replaced with a new list.
			adapter.list.clear();
			adapter.list.addAll(filteredDestinations);
		}
	}

	/**
	 * 获取全站地点
	 * 
	 * @param title
	 */
	private void loadDestinations(String title, int page, String pageSize, boolean hideProgressDialog) {
		// The task takes its arguments in the order activity, title, pageSize, page, which differs
		// from this method's order.
		TaskExecutor.execute(new LoadDestinationsTask(this, title, pageSize, page));
	}

	@Override
	protected void initExtras() {
		extras = getIntent().getExtras();
		if (extras != null) {
			// Bundle.getString returns null for a missing key, so these fields can become null
			// here, overriding their "" defaults.
			// The chosen destination, under the name its opener (the course form) sends it.
			currentId = extras.getString(getString(R.string.extras_selected_cityid));

			initialKeyword = extras.getString(getString(R.string.param_content));

			category = extras.getString(getString(R.string.param_category));
		}

		super.initExtras();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 57 is handled. On RESULT_OK with a non-empty id, the matching loaded
		// destination is marked selected and its id and name are returned.
		if (57 == requestCode) {
			if (Activity.RESULT_OK == resultCode && data != null) {
				String selectedId = data.getStringExtra(getString(R.string.param_id));

				if (!TextUtils.isEmpty(selectedId)) {
					for (int j = 0; j < destinations.size(); j++) {
						if (selectedId.equals(destinations.get(j).getId())) {
							destinations.get(j).setSelected(true);

							Intent intent = new Intent();
							intent.putExtra(getString(R.string.param_id), destinations.get(j).getId());
							intent.putExtra(getString(R.string.param_title), destinations.get(j).getName());
							setResult(Activity.RESULT_OK, intent);
							finish();
						}
					}
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns the first destination marked selected, if there is one. With none, the
		// activity finishes without setResult, so the caller gets the default cancelled result.
		// Returning true keeps super from handling the key a second time.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			for (int i = 0; i < destinations.size(); i++) {
				if (destinations.get(i).isSelected()) {
					Intent intent = new Intent();
					intent.putExtra(getString(R.string.param_id), destinations.get(i).getId());
					intent.putExtra(getString(R.string.param_title), destinations.get(i).getName());
					setResult(Activity.RESULT_OK, intent);
					break;
				}
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
