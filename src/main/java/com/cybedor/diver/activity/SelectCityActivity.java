/*
 * Lets the user pick a region from local data and save it. initListeners stores this instance in a
 * static field, builds the list adapter, and loads regions from LocalDataDao with the arguments ""
 * and "1". The three tab texts get reset, city and district listeners. The save button, which runs
 * SelectCitySaveTask, appears only when the select_city_key extra is not true. Fields such as
 * keyword, cityCode, cityName, showAll, cities and the tab views are public so other classes can
 * read and change them.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.CityListAdapter;
import com.cybedor.diver.bean.RegionBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

public class SelectCityActivity extends BaseBroadcastActivity {

	/** Views **/
	private TitleView titleView;
	private ListView listView;
	public TextView tabTextFirst;
	public TextView tabTextSecond;
	public TextView tabTextThird;
	public TextView tabTextFourth;
	public ImageView tabArrowFirst;
	public ImageView tabArrowSecond;
	public ImageView tabArrowThird;

	/** Adapters **/
	public CityListAdapter cityAdapter;

	/** Datas **/
	public static SelectCityActivity instance;
	public String keyword = "";
	public ArrayList<RegionBean> cities = new ArrayList<RegionBean>();
	public String cityCode;
	public String cityName;

	public Boolean showAll = true;// 默认为 true

	/**
	 * Set from the select_city_key extra, default false; true hides the save button.
	 */
	public Boolean restricted = false;

	final void saveRegion() {
		TaskExecutor.execute(new SelectCitySaveTask(this, this, getString(R.string.loading), true));
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_citylist;
	}

	/**
	 * An empty result leaves the current list and adapter as they are. Otherwise the contents are
	 * replaced in the same list object and a new adapter is set.
	 */
	public void updateCities(ArrayList<RegionBean> Cities) {
		if (!Cities.isEmpty()) {
			cities.clear();
			cities.addAll(Cities);
			cityAdapter = new CityListAdapter(this, cities);
			listView.setAdapter(cityAdapter);
			cityAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) this.findViewById(R.id.titleView);
		tabTextFirst = (TextView) findViewById(R.id.tabTextFirst);
		listView = (ListView) findViewById(R.id.cityListView);
		tabTextSecond = (TextView) findViewById(R.id.tabTextSecond);
		tabTextThird = (TextView) findViewById(R.id.tabTextThird);
		tabTextFourth = (TextView) findViewById(R.id.tabTextFourth);
		tabArrowSecond = (ImageView) findViewById(R.id.tabArrowSecond);
		tabArrowThird = (ImageView) findViewById(R.id.tabArrowThird);
		tabArrowFirst = (ImageView) findViewById(R.id.tabArrowFirst);

		// All three tab arrows start hidden.
		tabArrowFirst.setVisibility(View.INVISIBLE);
		tabArrowSecond.setVisibility(View.INVISIBLE);
		tabArrowThird.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void initListeners() {
		// A static reference to the latest instance, replaced on each creation, lets other classes
		// reach this page. It is cleared in onDestroy while it still points to this instance.
		instance = this;
		titleView.setTitle(getString(R.string.locateselect));
		cityAdapter = new CityListAdapter(this, cities);
		listView.setAdapter(cityAdapter);
		updateCities(new LocalDataDao().getRegions("", "1"));
	}

	@Override
	protected void initData() {
		titleView.setDefaultBackBtn();
		// initData reads this value, so it only takes effect once initExtras has set it.
		if (!restricted) {
			titleView.setRightBtn(getString(R.string.save_btn), new SelectCityConfirmListener(this));
		}
		tabTextFirst.setOnClickListener(new SelectCityResetListener(this));
		tabTextSecond.setOnClickListener(new SelectCityCityListener(this));
		tabTextThird.setOnClickListener(new SelectCityDistrictListener(this));
	}

	@Override
	protected void initExtras() {
		if (getIntent().getExtras() != null) {
			restricted = getIntent().getExtras().getBoolean(getString(R.string.select_city_key), false);
		}
	}

	@Override
	protected void onDestroy() {
		// The check stops an older page that is destroyed after a newer one was created from
		// erasing the newer reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
