/*
 * Adapter for the country list in SelectCountryActivity. Each row shows a region's name, a check
 * box taken from the region's selected flag, and a CountryClickListener. When that listener
 * changes the flags, bindCountry calls notifyDataSetChanged on the activity's adapter, so the rows
 * redraw and the checks follow the tap. Rows are inflated once and then reused through a
 * CountryViewHolder kept as the view tag.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.SelectCountryActivity;
import com.cybedor.diver.bean.RegionBean;

import java.util.ArrayList;

public class CountryListAdapter extends BaseAdapter {

	private Context context;
	ArrayList<RegionBean> countries;

	SelectCountryActivity activity;

	public CountryListAdapter( Context context, ArrayList<RegionBean> countries) {
		this.context = context;
		this.countries = countries;
		// The context must be a SelectCountryActivity, or construction throws ClassCastException;
		// bindCountry and the listener reach the tabs and fields through it.
		activity = (SelectCountryActivity) context;
	}
	
	/**
	 * Shows the picked name on its tab and stores it in selectedName; below level 4 it also sets
	 * isFirstLoad.
	 */
	final void bindCountry(RegionBean item, TextView tab) {
		tab.setText(item.getNameZh());
		activity.adapter.notifyDataSetChanged();
		activity.selectedName = item.getNameZh();
		if (item.getLevel() != 4) {
			activity.isFirstLoad = true;
			tab.setClickable(true);
		} else {
			tab.setClickable(false);
		}
	}
	
	// ============================================================
	// Adapter methods
	// ============================================================

	@Override
	public int getCount() {
		return countries.size();
	}

	@Override
	public Object getItem(int i) {
		return countries.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CountryViewHolder holder;
		RegionBean item = countries.get(position);
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.adapter_listview_select, parent, false);
			holder = new CountryViewHolder();
			holder.name = (TextView) view.findViewById(R.id.select_address_name);
			holder.check = (CheckBox) view.findViewById(R.id.btn_select_mark);
			view.setTag(holder);
		} else {
			holder = (CountryViewHolder) view.getTag();
		}
		holder.name.setText(item.getNameZh());
		// The check comes only from the bean's flag, so a recycled row cannot keep a stale check.
		holder.check.setChecked(item.getSelected());
		// A new listener is attached on each bind, because a reused row must carry its current
		// position and item.
		view.setOnClickListener(new CountryClickListener(this, position, item));
		return view;
	}

}
