/*
 * Shows a fixed three-row menu and opens a different screen for each row. The base class hooks set
 * up the title bar, fill the shared services list with the three icon-and-label entries, bind it
 * through an IconTextAdapter and attach the item listener. Only the row position picks the target
 * screen, so the order in which entries are added and the order of the click cases must match.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.IconTextAdapter;
import com.cybedor.diver.bean.ContactBean;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

public class ServicesActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private TitleView titleView;
	
	private ListView listView;

	/**
	 * Rebuilt on each initListeners call. Each entry stores a drawable id in its id field and the
	 * row label in its nick name.
	 */
	ArrayList<ContactBean> services = new ArrayList<ContactBean>();

	@Override
	protected int getLayoutResId() {
		return R.layout.service_activity;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		listView = (ListView) findViewById(R.id.ListView);
	}

	@Override
	protected void initListeners() {
		titleView.setVisibility(View.VISIBLE);
		titleView.setTitle(getString(R.string.activity_service));
		titleView.showBackButton();

		// The list is cleared first so that calling this again does not add a second copy of the
		// three rows.
		services.clear();

		ContactBean bean1 = new ContactBean();
		bean1.setId(R.drawable.diver_reccom_icon);
		bean1.setNickName("潜水点推荐");
		services.add(bean1);

		ContactBean bean2 = new ContactBean();
		bean2.setId(R.drawable.diver_shop_icon);
		bean2.setNickName("潜水店");
		services.add(bean2);

		ContactBean bean3 = new ContactBean();
		bean3.setId(R.drawable.diver_tours_icon);
		bean3.setNickName("潜水旅游");
		services.add(bean3);

		listView.setAdapter(new IconTextAdapter(this, services));
	}

	@Override
	protected void initData() {
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions 0, 1 and 2 follow the order in which the entries were added, so row 1 opens
		// the shops screen. Any other position does nothing.
		switch (position) {
		case 0:
			ActivityNavigator.startActivity(this, DiverDotActivity.class);
			break;
		case 1:
			ActivityNavigator.startActivity(this, DiverShopsActivity.class);
			break;
		case 2:
			ActivityNavigator.startActivity(this, DiverToursActivity.class);
			break;
		}
	}
}
