/*
 * Lets the user pick a region. When the screen opens, one request fills two parallel lists: the
 * region beans and their display names. Tapping a row returns the name and id at that row's
 * position as the result and closes the screen. Leaving with the back button sets no result, so
 * the caller gets the Activity default of RESULT_CANCELED.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ShopApi;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.RegionBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

/**
 * Picks a region for a search: lists the regions, and the one tapped goes back with its name
 * (text) and its id (code).
 */
public class LoacationActivity extends BaseActivity {

	private TitleView titleView;
	ListView regionList;
	/**
	 * Kept parallel to names: index i in both lists is the same region, and the click handler
	 * relies on this.
	 */
	final ArrayList<RegionBean> regions = new ArrayList<RegionBean>();
	/**
	 * Backing list of the ArrayAdapter, so filling it and calling notifyDataSetChanged redraws the
	 * rows.
	 */
	final ArrayList<String> names = new ArrayList<String>();
	ArrayAdapter<String> adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_loacation;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		regionList = (ListView) findViewById(R.id.lv_location_name_list);
	}

	@Override
	protected void initData() {
		titleView.setTitle(R.string.locateselect);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
		regionList.setAdapter(adapter);
		TaskExecutor.execute(new BaseRequestTask(this, getString(R.string.loading), true) {
			@Override
			public ResponseBean compute() {
				return new ShopApi().findRegionAll("");
			}

			@Override
			@SuppressWarnings("unchecked")
			public void onSuccess(ResponseBean result) {
				// Appends without clearing, because this load runs once from initData. Each region
				// adds one entry to both lists, which keeps their indices aligned.
				for (RegionBean region : ((ListBean<RegionBean>) result.getObject()).getModelList()) {
					regions.add(region);
					// The Chinese name is shown when the device locale is Chinese, otherwise the
					// English name; the same string is returned as the text extra.
					names.add(LocaleUtil.isChinese() ? region.getNameZh() : region.getNameEn());
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(ResponseBean result) {
				ToastUtil.show(LoacationActivity.this, result.getInfo());
			}
		});
	}

	@Override
	protected void initListeners() {
		titleView.showBackButton();
		regionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				data.putExtra(getString(R.string.text), names.get(position));
				// The numeric id goes back as a string under the code extra, next to the shown
				// name under the text extra.
				data.putExtra(getString(R.string.code), String.valueOf(regions.get(position).getId()));
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		});
	}
}
