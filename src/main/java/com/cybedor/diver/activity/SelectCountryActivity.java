/*
 * Shows the regions that LocalDataDao returns for the arguments "" and "1" as a country list, and
 * hands the chosen country back to the caller. The lifecycle hooks need initViews to run before
 * initData, because initData uses the title and list views. The static instance is set in initData
 * and cleared in onDestroy, so click listeners and other classes can reach the open screen and
 * fill in the selected fields. returnSelectedCountry then sends selectedName and selectedId back
 * as RESULT_OK and finishes.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.CountryListAdapter;
import com.cybedor.diver.bean.RegionBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

/**
 * 选择国家
 */
public class SelectCountryActivity extends BaseActivity {

	/**
	 * Points at the live screen from initData until its onDestroy, and is null before and after.
	 */
	public static SelectCountryActivity instance = null;

	private TitleView titleView;

	/**
	 * Starts as "", so returnSelectedCountry sends an empty cid if nothing was picked.
	 */
	public String selectedId = "";// 国家id

	public String selectedName; // 国家

	public String selectedCode;

	public TextView tabFirst, tabSecond, tabThird, tabFourth;

	public ImageView indicatorFirst, indicatorSecond, indicatorThird;

	private ListView listView;

	public ArrayList<RegionBean> countries = new ArrayList<RegionBean>(); // 所有国家

	public CountryListAdapter adapter;

	public Boolean isFirstLoad = true;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_country_list;
	}


	/**
	 * An empty list is ignored and keeps the current rows, so callers can't clear the list through
	 * here. The list must not be null. Each call binds a new adapter over the same countries list.
	 */
	public void updateCountries(ArrayList<RegionBean> list) {
		if (!list.isEmpty()) {
			countries.clear();
			countries.addAll(list);
			adapter = new CountryListAdapter(SelectCountryActivity.this, countries);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		listView = (ListView) findViewById(R.id.country_listview);
		tabFirst = (TextView) findViewById(R.id.first_tab_tv);
		tabSecond = (TextView) findViewById(R.id.second_tab_tv);
		tabThird = (TextView) findViewById(R.id.third_tab_tv);
		tabFourth = (TextView) findViewById(R.id.fourth_tab_tv);
		indicatorSecond = (ImageView) findViewById(R.id.second_indicator);
		indicatorThird = (ImageView) findViewById(R.id.third_indicator);
		indicatorFirst = (ImageView) findViewById(R.id.first_indicator);
		
		// All three tab indicators start hidden.
		indicatorFirst.setVisibility(View.INVISIBLE);
		indicatorSecond.setVisibility(View.INVISIBLE);
		indicatorThird.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void initData() {
		instance = this;
		titleView.setTitle(getString(R.string.text_select_country)); // 设置标题
		adapter = new CountryListAdapter(SelectCountryActivity.this, countries);
		listView.setAdapter(adapter);
		// Loads synchronously from the local store.
		updateCountries(new LocalDataDao().getRegions("", "1"));
	}

	@Override
	protected void initListeners() {
		titleView.initBackButton();
		tabFirst.setOnClickListener(new ClearSearchClickListener(SelectCountryActivity.this));
		tabSecond.setOnClickListener(new CountryFilterClickListener(SelectCountryActivity.this));
		tabThird.setOnClickListener(new RegionFilterClickListener(SelectCountryActivity.this));
	}

	@Override
	protected void initExtras() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears only if no newer instance has replaced this one, so destroying an old screen
		// can't wipe a live handle.
		if (instance == this) {
			instance = null;
		}
	}

	public void returnSelectedCountry() {
		Intent data = new Intent();
		data.putExtra(getString(R.string.param_country), selectedName);
		data.putExtra(getString(R.string.param_country_cid), selectedId);
		setResult(RESULT_OK, data);
		// Back is turned off before finish, so the title bar can't act while the result is being
		// delivered.
		titleView.setBackEnabled(false);
		finish();
	}

}
