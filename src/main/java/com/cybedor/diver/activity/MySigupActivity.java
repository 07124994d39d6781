/*
 * Lists the tours the user has signed up for, and opens a tour's detail screen on tap. A
 * SignupListTask is queued on TaskExecutor. replaceItems swaps the contents of signupList, which
 * is the same list the ProductGridAdapter was built on.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ProductGridAdapter;
import com.cybedor.diver.bean.TourBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

/**
 * 线路已报名列表
 * 
 * @ClassName: MySigupActivity
 * 
 */
public class MySigupActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private TitleView titleView;
	private ListView listView;
	private ProductGridAdapter adapter;
	ArrayList<TourBean> signupList = new ArrayList<TourBean>();

	/**
	 * Clears and refills the existing list instead of replacing it, so the adapter's own reference
	 * sees the new rows after notifyDataSetChanged. An empty items list leaves the view empty.
	 */
	final void replaceItems(ArrayList<TourBean> items) {
		signupList.clear();
		signupList.addAll(items);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_dive_site;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		listView = (ListView) findViewById(R.id.sightList);
	}

	@Override
	protected void initListeners() {
		titleView.setVisibility(View.VISIBLE);
		titleView.setTitle(getString(R.string.divertour_page_title));
		// The adapter must exist before loadSignups starts the load, since replaceItems calls
		// adapter.notifyDataSetChanged.
		adapter = new ProductGridAdapter(MySigupActivity.this, signupList);
		listView.setAdapter(adapter);
		loadSignups();
	}

	@Override
	protected void initData() {
		titleView.showBackButton();
		listView.setOnItemClickListener(this);
	}

	public void loadSignups() {
		TaskExecutor.execute(new SignupListTask(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		bundle.putInt(getString(R.string.position), position);
		bundle.putSerializable(getString(R.string.tourInfo), signupList.get(position));
		// The detail screen gets the tapped index and its TourBean, and is opened for a result
		// with request code 53.
		ActivityNavigator.startActivityForResultWithExtras(this, DiverTourDetailActivity.class, bundle, 53);
	}
}
