/*
 * Shows the equipment of one category in a grid. The category and a list type come from the
 * opening intent. Type "1" or "2" decides whether the category id is sent as the first or the
 * second filter of the equipment query. Loading runs on a worker thread, and a non-empty result
 * replaces the grid's items on the UI thread. Tapping a named item opens its detail for request
 * 54, and the returned item replaces the one at the returned row.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ImageTextAdapter;
import com.cybedor.diver.bean.CategoryBean;
import com.cybedor.diver.bean.EquipmentBean;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.service.EquipmentService;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * @Description: 装备分类详情
 */
public class EquipCategoryDetailActivity extends BaseBroadcastActivity implements
		AdapterView.OnItemClickListener {
	private TitleView title;
	private GridView gridView;

	private ImageTextAdapter adapter;

	private ArrayList<EquipmentBean> items;

	private CategoryBean category;

	/**
	 * "1" and "2" load items. Any other value, null included, leaves the grid empty.
	 */
	private String listType;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_grid_category_detail;

	}

	@Override
	protected void initViews() {
		title = (TitleView) findViewById(R.id.title_view);
		gridView = (GridView) findViewById(R.id.gcd_gridview);
	}

	@Override
	protected void initListeners() {
		// The category lists send the category and the list type as extra_dashboard_data and
		// extra_equip_nodeNo.
		Bundle extras = getIntent().getExtras();
		// getExtras() is used without a check, so the intent must carry extras and one of the two
		// category keys. bun_bean is preferred when present.
		category = (CategoryBean) extras.getSerializable(getString(
				extras.containsKey(getString(R.string.bun_bean)) ? R.string.bun_bean : R.string.extra_dashboard_data));
		// bun_type wins. The extra_equip_nodeNo value is only the default for when bun_type is
		// absent or null.
		listType = extras.getString(getString(R.string.bun_type), extras.getString(getString(R.string.extra_equip_nodeNo)));
		title.setTitle(category.getNameZh());

		items = new ArrayList<EquipmentBean>();
		adapter = new ImageTextAdapter(this, items);
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		if ("1".equals(listType)) {
			// Type "1" sends the category id as the type filter, and type "2" below sends it as
			// the brand filter.
			loadEquips(category.getId(), null, null, null, null, true);
		} else if ("2".equals(listType)) {
			loadEquips(null, category.getId(), null, null, null, true);

		}

	}

	@Override
	protected void initData() {
		title.showBackButton();
		gridView.setOnItemClickListener(this);
	}

	public void loadEquips(final String typeId, final String brandId,
			final String keyword, final String status, final String size,
			boolean showProgress) {
		TaskExecutor.execute(new Runnable() {

			@Override
			public void run() {
				EquipmentService ds = new EquipmentService();
				String language = Locale.getDefault().getDisplayLanguage();
				ResponseBean response;
				ArrayList<EquipmentBean> tempList;
				// The display language name decides between the Chinese and the English call. Both
				// pass "" and "0" as the fifth and sixth arguments and expect a ListBean in the
				// response.
				if (language.equals(getString(R.string.encn))) {
					response = ds.getEquipmentList(typeId, brandId, keyword,
							status, "", "0", size);

					tempList = ((ListBean) response.getObject()).getModelList();
				} else {
					response = ds.getEquipmentListEn(typeId, brandId, keyword,
							status, "", "0", size);

					tempList = ((ListBean) response.getObject()).getModelList();
				}
				// An empty result changes nothing, so any earlier items stay on screen.
				if (!tempList.isEmpty()) {
					final ArrayList<EquipmentBean> tempList1 = tempList;
					runOnUiThread(new Runnable() {
						public void run() {
							refreshItems(tempList1);
						}
					});

				}

			}
		});
	}

	/**
	 * Returns the extra name (the resource string) of the first key present in data, or null when
	 * none is present.
	 */
	private String firstKey(Intent data, int... keys) {
		for (int key : keys) {
			if (data.hasExtra(getString(key))) {
				return getString(key);
			}
		}
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 54 replaces the item at the returned index with the edited bean. The result code
		// is not checked.
		// The equipment detail hands the item and its row back under the names of its back key,
		// back button or follow task; the first present is used.
		String equipKey = data == null ? null : firstKey(data, R.string.bun_bean, R.string.key_data_name, R.string.json);
		if (requestCode == 54
				&& equipKey != null) {
			EquipmentBean equip = (EquipmentBean) data.getExtras().getSerializable(equipKey);
			// The index is read under the first position key present. The row is removed and the
			// new bean inserted at the same place, so the grid keeps its order.
			int index = data.getExtras().getInt(firstKey(data, R.string.bun_position, R.string.key_int_name,
					R.string.list_position));
			items.remove(index);
			items.add(index, equip);
			adapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		Bundle bundle = new Bundle();
		// Items with a null or empty name are not opened.
		if (items.get(index).getName() != null
				&& !"".equals(items.get(index).getName())) {
			bundle.putSerializable(getString(R.string.bun_equipment),
					items.get(index));
			bundle.putInt(getString(R.string.bun_position), index);
			ActivityNavigator.startActivityForResultWithExtras(this,
					DiverEquipDetailActivity.class, bundle,
					54);
		}
	}

	/**
	 * Clears and refills the list the adapter was given, then notifies so the grid redraws with
	 * the new rows.
	 */
	final void refreshItems(ArrayList<EquipmentBean> data) {
		items.clear();
		items.addAll(data);
		adapter.notifyDataSetChanged();
	}
}
