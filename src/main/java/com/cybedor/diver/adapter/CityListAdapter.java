/*
 * Adapter for the city list in SelectCityActivity. Each row shows a region name, a check box that
 * mirrors the region's selected flag, and a click listener. bindCity fills a tab and loads the
 * next level's regions from LocalDataDao, then either swaps them into the activity or, when there
 * are none and restricted is set, returns the pick as the activity result. Rows are inflated once
 * and then reused through a CityViewHolder kept as the view tag.
 */
package com.cybedor.diver.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.SelectCityActivity;
import com.cybedor.diver.bean.RegionBean;
import com.cybedor.diver.db.LocalDataDao;

import java.util.ArrayList;

public class CityListAdapter extends BaseAdapter {

	Context context;
	ArrayList<RegionBean> cities;

	SelectCityActivity activity;

	public CityListAdapter(Context context, ArrayList<RegionBean> cities) {
		this.context = context;
		this.cities = cities;
		// The cast means the context must be a SelectCityActivity, or construction throws
		// ClassCastException; every tab, flag and result goes through this field.
		activity = (SelectCityActivity) context;
	}

	/**
	 * Called for levels 1 to 3. It queries children one level down with both values as strings, so
	 * an item with id 12 at level 2 asks getRegions("12", "3").
	 */
	final void bindCity(RegionBean item, TextView tab) {
		tab.setText(item.getNameZh());
		activity.cityAdapter.notifyDataSetChanged();
		activity.keyword = item.getNameZh();
		if (item.getLevel() != 4) {
			activity.showAll = true;
			tab.setClickable(true);
		} else {
			tab.setClickable(false);
		}
		LocalDataDao dao = new LocalDataDao();
		ArrayList<RegionBean> temp = dao.getRegions(item.getId() + "", (item.getLevel() + 1) + "");
		// No children means the pick is a leaf. In restricted mode the address and id are returned
		// and the activity finishes; otherwise the list stays as it is.
		if (temp.isEmpty()) {
			if (activity.restricted) {
				Intent data = new Intent();
				String address = "";
				// The address joins the second and third tab texts with a space (a pick at the second
				// level is its name alone); the first tab is left out.
				if (activity.tabTextSecond.getText() != null) {
					address += activity.tabTextSecond.getText() + " ";
				}
				if (activity.tabTextThird.getText() != null) {
					address += activity.tabTextThird.getText();
				}
				data.putExtra(context.getString(R.string.city_name), address.trim());
				data.putExtra(context.getString(R.string.city_id), item.getId() + "");
				activity.setResult(Activity.RESULT_OK, data);
				activity.finish();
			}
		} else {
			activity.updateCities(temp);
		}
	}

	// ============================================================
	// Adapter methods
	// ============================================================

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int i) {
		return cities.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder;
		RegionBean item = cities.get(position);
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.adapter_listview_select, parent, false);
			holder = new CityViewHolder();
			holder.name = (TextView) view.findViewById(R.id.select_address_name);
			holder.check = (CheckBox) view.findViewById(R.id.btn_select_mark);
			view.setTag(holder);
		} else {
			holder = (CityViewHolder) view.getTag();
		}
		holder.name.setText(item.getNameZh());
		holder.check.setChecked(item.getSelected());
		// A new listener is attached on every bind, because a recycled row must carry its current
		// position and item, not the ones from its last use.
		view.setOnClickListener(new CityClickListener(this, position, item));
		return view;
	}

}
